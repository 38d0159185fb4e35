/*
 * Answers an ajax request that carries the user's text under "User". It echoes that text, then
 * lists the model's matches as objects with a "Text" entry. Once nLimit matches are listed and
 * another remains, it adds "Limit" and "LimitMax" and stops.
 */
package valdetor.web.widgets;

import java.util.ArrayList;

import valdetor.json.JArray;
import valdetor.json.JObject;

public class ComboTextFieldAjax implements IAjax {
    ComboTextFieldModel model;
    /**
     * Zero or a negative value turns off the cap.
     */
    int nLimit = 32;

    public ComboTextFieldAjax(ComboTextFieldModel model) {
        this.model = model;
    }

    public void setMatchLimit(int nLimit) {
        this.nLimit = nLimit;
    }

    public int getMatchLimit() {
        return nLimit;
    }

    @Override
    public JObject process(PageContext pc, JObject json) throws Exception {
        String strUser = json.getStringForKey("User");

        JObject jo = new JObject();
        jo.set("User", strUser);
        JArray ja = new JArray();
        jo.set("Matching", ja);

        ArrayList<String> al = model.getMatching(strUser);

        // A null result leaves "Matching" as an empty array.
        if (al != null) {
            for (String strMatch : al) {
                if (nLimit > 0) {
                    // With a limit of 32 and 40 matches, 32 are added, and the flags are set when
                    // the 33rd is reached.
                    if (ja.getSize() >= nLimit) {
                        jo.set("Limit", nLimit);
                        jo.set("LimitMax", true);
                        break;
                    }
                }
                JObject joMatch = new JObject();
                joMatch.set("Text", strMatch);
                ja.add(joMatch);
            }
        }

        return jo;
    }
}
