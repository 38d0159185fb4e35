/*
 * Supplies a model name and the completions for the user's typed text.
 */
package valdetor.web.widgets;

import java.util.ArrayList;

public interface ComboTextFieldModel {
    String              getModelName();
    ArrayList<String>   getMatching(String strUser);
}
