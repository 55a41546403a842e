/*
 * Text field that holds a byte count as text such as "1G 2M 3K 4b", converting in both directions
 * with 1024 as the step between units. setValue(long) formats through getString, and
 * setValue(String) parses through getLong, falling back to 0. getValue reads plain digits directly
 * or else parses the unit form with getLong, so text written by setValue(long) reads back as the
 * same count.
 */
package biz.evtaro.utmutils.swing.hs;

import javax.swing.JTextField;

public class BytesTextField  
         extends JTextField{
    
    /**
     * Shared by getLong and getString; one K is 1024 bytes, one M is 1024*1024 and one G is
     * 1024*1024*1024.
     */
    private static int b_in_kb=1024;//1024 bytes in Kb.
    
    /**
     * Get long value from this textField in bytes.
     * @return long
     */
    public  long getValue()throws IllegalArgumentException {
        // The plain parse also covers the "0" that getString writes for zero, which getLong would
        // reject for lacking a unit letter; other text goes to getLong and may throw
        // IllegalArgumentException.
        try{
            return Long.parseLong(this.getText());
        } catch( NumberFormatException e){
             return getLong(this.getText());
        }
    }
    
    
    
    /**
     * Parse a size string such as "1G 2M 3K 4b" into bytes.
     * Parts must appear in G, M, K, b order.
     */
    public static long getLong(String l) throws IllegalArgumentException {
        // Consumes the text in four passes, G, M, K, then b. Each pass takes the first
        // space-separated token, or the whole remainder when there is no space and it ends with
        // that unit letter. If the token ends with the unit, the pass adds the number before the
        // letter times the unit and drops the token. So "1g 2m 3k 4b" gives 1073741824 + 2097152 +
        // 3072 + 4 = 1075842052, while "2m 1g" leaves "1g" unconsumed and throws.
        long result = 0l;
        l = l.trim();
        // Lowercasing lets the uppercase G, M and K written by getString parse back.
        l = l.toLowerCase();
        if (l.isEmpty())throw new IllegalArgumentException("String is empty");
        int i = l.indexOf(" ");
        if ((i == -1)&&(l.charAt(l.length()-1)=='g'))i=l.length();

        if(i != -1){
            String l2 = l.substring(0,i).trim();
            if (l2.charAt(i-1)=='g'){
                try{
                    result = Long.parseLong(l2.substring(0,i-1).trim())*b_in_kb*b_in_kb*b_in_kb;
                } catch (Exception e){
                    // A token that is only the letter, such as "g", or one with a non-numeric
                    // prefix fails Long.parseLong and is reported for that unit.
                    throw new IllegalArgumentException("Error size format: error in Gb");
                }
                if (i==l.length()){
                    l="";
                } else {    
                    l = l.substring(i).trim();
                }    
            }
        }
        if (l.length()==0)return result;
        
        i = l.indexOf(" ");
        if ((i == -1)&&(l.charAt(l.length()-1)=='m'))i=l.length();
        if(i != -1){
            String l2 = l.substring(0,i).trim();
            if (l2.charAt(i-1)=='m'){
                try{
                    result = result + Long.parseLong(l2.substring(0,i-1).trim())*b_in_kb*b_in_kb;
                } catch (Exception e){
                    throw new IllegalArgumentException("Error size format: error in Mb");
                }
                if (i==l.length()){
                    l="";
                } else {    
                    l = l.substring(i).trim();
                }    
            }
        }
        if (l.length()==0)return result;

        i = l.indexOf(" ");
        if ((i == -1)&&(l.charAt(l.length()-1)=='k'))i=l.length();
        if(i != -1){
            String l2 = l.substring(0,i).trim();
            if (l2.charAt(i-1)=='k'){
                try{
                    result = result + Long.parseLong(l2.substring(0,i-1).trim())*b_in_kb;
                } catch (Exception e){
                    throw new IllegalArgumentException("Error size format: error in Kb");
                }
                if (i==l.length()){
                    l="";
                } else {    
                    l = l.substring(i).trim();
                }    
            }
        }
        if (l.length()==0)return result;

        i = l.indexOf(" ");
        // Unlike the earlier passes, the byte pass always takes the remainder when there is no
        // space, so a last token without 'b', like "5", stays unconsumed and triggers the generic
        // error below.
        if ((i == -1)&&(l.length()!=0))i=l.length();
        if(i != -1){
            String l2 = l.substring(0,i).trim();
            if (l2.charAt(i-1)=='b'){
                try{
                    result = result + Long.parseLong(l2.substring(0,i-1).trim());
                } catch (Exception e){
                    throw new IllegalArgumentException("Error size format: error in bytes");
                }
                if (i==l.length()){
                    l="";
                } else {    
                    l = l.substring(i).trim();
                }    
            }
        }
        if (l.length()!=0){
           throw new IllegalArgumentException("Error size format");
        }
        return result;
    } 


    
    //--------------------------------------------------------------------
  /**
     * Set value for this textField from a size string; an invalid string sets 0.
     * @param l String
     */
    public void setValue(String l){
        // A bare number with no unit letter fails in getLong and so displays 0, whereas getValue
        // accepts plain digits.
        try{
            setValue(getLong(l));
        } catch (IllegalArgumentException e){
            setValue(0l);
        }
        
    } 
    
    //--------------------------------------------------------------------
    /**
     * set long value for this textField in bytes.
     * @param l long
     */
    public void setValue(long l){
       this.setText(getString(l));
    }  
  
    
    //--------------------------------------------------------------------

    
    /**
     * Format a size in bytes as a string of G, M, K and b parts.
     * @param size long
     * @return String
     */
    public static String  getString(long size){
        // Splits the size into base-1024 parts, e.g. 1536 gives g=0, m=0, k=1, b=512 and the text
        // "1K 512b"; zero parts are skipped, and a space is written only after an earlier non-zero
        // part.
        long g = size/(b_in_kb*b_in_kb*b_in_kb);
        long m = (size%(b_in_kb*b_in_kb*b_in_kb))/(b_in_kb*b_in_kb);
        long k = (size%(b_in_kb*b_in_kb))/b_in_kb;
        long b = size%b_in_kb;
        String s ="";
        if (g != 0)s += ""+ g + "G";
        if (m != 0){
             if (g != 0) s += " "+ m + "M";
             else s += m + "M";
        }
        if (k != 0){
            if ((g == 0)&&(m == 0)) s += k + "K";
            else s += " "+ k + "K";
        }
        if (b != 0){
            if ((g == 0)&&(m == 0)&&(k == 0)) s += b + "b";
            else s += " "+ b + "b";
        }
         
        // A zero size has no non-zero parts, so "0" is written instead of an empty string.
        if (s.length()==0) s="0";
        return s;
    }
}
