/*
 * Wraps a data volume as a byte count paired with display text, built either from a string or from
 * a byte count. Both constructors hand the second int argument to InformationVolumeParser, which
 * does the parsing and formatting.
 */
package biz.evtaro.utmutils.control.types;

import biz.evtaro.utmutils.control.InformationVolumeParser;
import biz.evtaro.utmutils.control.Utils;

/**
 * Класс обеспечивает конвертацию целочисленных значений в информационную величину.
 *
 */
public class InformationVolume
{
    private long val;
    private String str="";

    public InformationVolume(String s,int i) throws IllegalArgumentException{
        this.str=s;
        // An empty string is not parsed: the text becomes the localized "not set" and the value
        // stays 0. On success the text keeps the caller's original string, not a reformatted one.
        if (str.equals("")) {this.str=Utils.getResource().getString("not set"); return;}

        InformationVolumeParser.ParsingResult r = new InformationVolumeParser().parse(s,i);
        if (r.isSuccess) {
            this.val = r.bytesVal;
        } else {
            throw new IllegalArgumentException("Invalid string");
        }
        
    }
    public InformationVolume(long i,int j) {
        this.val=i;
        InformationVolumeParser.ParsingResult r = new InformationVolumeParser().parse(i,j);
        // The byte count is kept even when formatting fails; only the text falls back to "not
        // set".
        str = r.isSuccess?r.stringVal:Utils.getResource().getString("not set");

    }

    /** Возвращает целочисленное значение в байтах.*/
    public long getValue() {return val; }

    /** Возвращает строковое значение в переданной величине.*/
    public String toString() {return str;}



}
