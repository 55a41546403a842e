/*
 * Text field that shows and accepts byte sizes written as up to four space-separated parts with g,
 * m, k and b suffixes, for example "2G 3M 5K 7b". getLong turns such text into a byte count and
 * getString does the reverse, and both scale by the static bytesInKb. Each constructor asks the
 * server for that factor through one of two URFA calls, chosen by Utils.isAdmin, and overwrites
 * the shared value. The static converters therefore use whatever the last successful query
 * returned, or 1024 if none has succeeded. getValue and setValue connect the field's text to these
 * converters.
 */
package biz.evtaro.utmutils.swing.hs;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetBytesInKb;
import biz.evtaro.control.transport.urfa.functions.UrfaGetBytesInKb;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;

import javax.swing.JTextField;

/**
 * Компонент для обработки текстовых полей отображающих размеры в байтах в удобном с точки зрения пользователя
 * виде: Байты, Килобайты, Мегабайты, Гигабайты.
 * <p/>
 * Принимаемый формат: Xg Ym Zk Qb, где X, Y, Z, Q - целые числа; любая из частей может быть опущена.
 * <p/>
 * Количество байт в килобайте запрашивается у сервера (по умолчанию 1024).
 * <p/>
 * На выходе получается целое число - количество байт.
 */
public class BytesTextField extends JTextField {
    /**
     * Shared by all instances and by the static converters; it stays at 1024 until a constructor's
     * server query succeeds, and a query that throws UrfaException leaves it as it was.
     */
    private static int bytesInKb = 1024;

    public BytesTextField() {
        initBytesInKb();
    }

    private void initBytesInKb() {
        try {
            // Admin sessions and dealer sessions fetch the same setting through different URFA
            // functions.
            if (Utils.isAdmin()) {

                final UrfaGetBytesInKb getBytesInKb = new UrfaGetBytesInKb(UrfaManagerImpl.getInstance());
                getBytesInKb.call();
                bytesInKb = getBytesInKb.getBytesInKb();
            } else {
                final UrfaDealerGetBytesInKb getBytesInKb = new UrfaDealerGetBytesInKb(UrfaManagerImpl.getInstance());
                getBytesInKb.call();
                bytesInKb = getBytesInKb.getBytesInKb();
            }
        } catch (UrfaException e) {
        }
    }

    /**
     * A plain number such as "4096" is taken directly as bytes; any other text goes through
     * getLong and may throw IllegalArgumentException.
     */
    public long getValue() throws IllegalArgumentException {
        try {
            return Long.parseLong(getText());
        } catch (NumberFormatException e) {
            return getLong(getText());
        }
    }

    /**
     * Parses the parts strictly in the order g, m, k, b. Each stage looks only at the first
     * space-separated token and consumes it if it ends with that stage's letter; otherwise it
     * leaves the text for the next stage. Input is trimmed and lowercased, so "2G" and "2g" mean
     * the same. Any text left after the bytes stage raises IllegalArgumentException, so parts out
     * of order and a bare number such as "12" are rejected.
     */
    public static long getLong(final String sValue) throws IllegalArgumentException {
        String sourceString;
        int tempInt;
        long longResult = 0, quantity;
        sourceString = sValue.trim().toLowerCase();
        if (sourceString.isEmpty()) {
            throw new IllegalArgumentException("String is empty");
        }

        // Обрабатываем Гигабайты
        tempInt = sourceString.indexOf(" ");
        // Если стоит только один разделитель, ручками опеределяем
        if (tempInt == -1 && sourceString.charAt(sourceString.length() - 1) == 'g') {
            // With no space the whole string is one token, so input like "2g" can still be
            // consumed by this stage.
            tempInt = sourceString.length();
        }
        if (tempInt != -1) {
            String dSt = sourceString.substring(0, tempInt).trim();
            if (dSt.charAt(tempInt - 1) == 'g') {
                try {
                    quantity = Long.parseLong(dSt.substring(0, tempInt - 1).trim());
                } catch (Exception e) {
                    throw new IllegalArgumentException("Error size format: error in Gb");
                }
                // Example with 1024: "2g 3m 5k 7b" adds 2147483648 here, then 3145728, 5120 and 7
                // in the later stages, giving 2150634503.
                longResult += quantity * bytesInKb * bytesInKb * bytesInKb; // считаем гигабайты в байты
                // If the token was the whole string nothing remains; otherwise the text after the
                // space becomes the next stage's input.
                if (tempInt == sourceString.length()) {
                    sourceString = "";
                } else {
                    sourceString = sourceString.substring(tempInt).trim();
                }

            }
        }

        // Returns early as soon as every part has been consumed.
        if (sourceString.length() == 0) {
            return longResult;
        }

        // Обрабатываем мегабайты
        tempInt = sourceString.indexOf(" ");
        // Если стоит только один разделитель, ручками опеределяем
        if (tempInt == -1 && sourceString.charAt(sourceString.length() - 1) == 'm') {
            tempInt = sourceString.length();
        }
        if (tempInt != -1) {
            String dSt = sourceString.substring(0, tempInt).trim();
            if (dSt.charAt(tempInt - 1) == 'm') {
                try {
                    quantity = Long.parseLong(dSt.substring(0, tempInt - 1).trim());
                } catch (Exception e) {
                    throw new IllegalArgumentException("Error size format: error in Mb");
                }
                longResult += quantity * bytesInKb * bytesInKb; // считаем мегабайты в байты
                if (tempInt == sourceString.length()) {
                    sourceString = "";
                } else {
                    sourceString = sourceString.substring(tempInt).trim();
                }

            }
        }

        if (sourceString.length() == 0) {
            return longResult;
        }

        // Обрабатываем килобайты
        tempInt = sourceString.indexOf(" ");
        // Если стоит только один разделитель, ручками опеределяем
        if (tempInt == -1 && sourceString.charAt(sourceString.length() - 1) == 'k') {
            tempInt = sourceString.length();
        }
        if (tempInt != -1) {
            String dSt = sourceString.substring(0, tempInt).trim();
            if (dSt.charAt(tempInt - 1) == 'k') {
                try {
                    quantity = Long.parseLong(dSt.substring(0, tempInt - 1).trim());
                } catch (Exception e) {
                    throw new IllegalArgumentException("Error size format: error in Kb");
                }
                longResult += quantity * bytesInKb; // считаем килобайты в байты
                if (tempInt == sourceString.length()) {
                    sourceString = "";
                } else {
                    sourceString = sourceString.substring(tempInt).trim();
                }
            }
        }

        if (sourceString.length() == 0) {
            return longResult;
        }

        // Обрабатываем байты
        tempInt = sourceString.indexOf(" ");
        // Если стоит только один разделитель, ручками опеределяем
        if (tempInt == -1 && sourceString.length() != 0) {
            // Unlike the earlier stages, a lone token is always tried here, but it is consumed
            // only if it ends with b.
            tempInt = sourceString.length();
        }
        if (tempInt != -1) {
            String dSt = sourceString.substring(0, tempInt).trim();
            if (dSt.charAt(tempInt - 1) == 'b') {
                try {
                    quantity = Long.parseLong(dSt.substring(0, tempInt - 1).trim());
                } catch (Exception e) {
                    throw new IllegalArgumentException("Error size format: error in bytes");
                }
                longResult += quantity;
                if (tempInt == sourceString.length()) {
                    sourceString = "";
                } else {
                    sourceString = sourceString.substring(tempInt).trim();
                }
            }
        }


        // Leftover text here means a token had an unknown or misplaced suffix.
        if (sourceString.length() != 0) {
            throw new IllegalArgumentException("Error size format");
        }

        return longResult;
    }

    /**
     * Text that getLong rejects, including a bare number with no suffix, resets the field to 0
     * bytes.
     */
    public void setValue(final String value) {
        try {
            setValue(getLong(value));
        } catch (IllegalArgumentException e) {
            setValue(0);
        }

    }

    public void setValue(final long value) {
        setText(getString(value));
    }

    /**
     * Splits the value into whole gigabytes, megabytes, kilobytes and bytes, skips the parts that
     * are zero and joins the rest with single spaces, so 0 gives "0". With 1024, 2150634503
     * becomes "2G 3M 5K 7b", which getLong parses back to the same number because it lowercases
     * its input first.
     */
    public static String getString(final long lValue) {
        String result;
        long g, m, k, b, tmp;
        g = lValue / (bytesInKb * bytesInKb * bytesInKb);
        tmp = lValue % (bytesInKb * bytesInKb * bytesInKb);
        m = tmp / (bytesInKb * bytesInKb);
        // Taking lValue modulo bytesInKb squared gives the same remainder as reducing tmp further,
        // because bytesInKb squared divides bytesInKb cubed.
        tmp = lValue % (bytesInKb * bytesInKb);
        k = tmp / bytesInKb;
        b = lValue % bytesInKb;
        result = "";
        if (g != 0) {
            result = result + g + "G";
        }
        if (m != 0) {
            // A part gets a leading space only when some larger part has already been written.
            if (g != 0) {
                result = result + " " + m + "M";
            } else {
                result = result + m + "M";
            }
        }
        if (k != 0) {
            if ((g == 0) && (m == 0)) {
                result = result + k + "K";
            } else {
                result = result + " " + k + "K";
            }
        }
        if (b != 0) {
            if ((g == 0) && (m == 0) && (k == 0)) {
                result = result + b + "b";
            } else {
                result = result + " " + b + "b";
            }
        }
        if (result.length() == 0) {
            result = "0";
        }
        return result;
    }
}
