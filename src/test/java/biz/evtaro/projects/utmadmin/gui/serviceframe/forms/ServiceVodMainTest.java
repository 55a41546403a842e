package biz.evtaro.projects.utmadmin.gui.serviceframe.forms;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.junit.Test;

/**
 * The VOD service tab offers only the media rows of type "vod", out of the lists the service
 * window reads for the IPTV and VOD tabs, whose types are strings.
 */
public class ServiceVodMainTest {

    /**
     * Ids keep their boxed type, Long for groups and Integer for contents, and the assertions
     * below compare by that type.
     */
    private static Map<String, Object> row(Object id, String name, String type) {
        Map<String, Object> row = new HashMap<String, Object>();
        row.put("id", id);
        row.put("name", name);
        row.put("type", type);
        return row;
    }

    @Test
    public void keepsTheVodRows() {
        Vector<Map<String, Object>> groups = new Vector<Map<String, Object>>();
        groups.add(row(21L, "Basic TV package", "tv"));
        groups.add(row(22L, "Radio package", "radio"));
        groups.add(row(23L, "Film library", "vod"));
        Vector<Map<String, Object>> contents = new Vector<Map<String, Object>>();
        contents.add(row(11, "Pervy kanal", "tv"));
        contents.add(row(12, "Radio Mayak", "radio"));
        contents.add(row(13, "Ironiya sudby", "vod"));
        ServiceVodMain vod = new ServiceVodMain();
        // Rows are kept by comparing the type string with "vod". Rows typed "tv" or "radio" are
        // dropped from both lists.
        vod.setMediaData(groups, contents);

        // the group is chosen first: the first row left in its list
        assertEquals(23L, vod.getMediaGroup());
        // Index 0 refers to the filtered group list, whose only row is the film library.
        vod.setMediaGroup(0);
        assertEquals(13, vod.getMediaContent());
    }
}
