/*
 * A `TemplateDialog` whose `isAvailable` accepts only the type indexes listed in
 * `MainTemplatesNewTab.AVAILABLE_TYPES`.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.templates;

import java.util.Map;

public class TemplateNewDialog extends TemplateDialog {

    public TemplateNewDialog(Map<String, Object> params) {
        super(params);
    }

    public TemplateNewDialog() {
        super();
    }

    boolean isAvailable(int index){
        return  MainTemplatesNewTab.AVAILABLE_TYPES.contains(index);
    }
}
