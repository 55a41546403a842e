/*
 * Looks up localized text in the Language resource bundle for the default locale, returning the
 * key itself whenever the bundle or key is missing.
 */
package biz.evtaro.utmutils.swing.localization;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceBundleWrapper {
    public String getString(String key) {
        try {
            return ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }
}
