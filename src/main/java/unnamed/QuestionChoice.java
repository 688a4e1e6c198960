/*
 * Holds one answer choice's label and weight, plus a config, a record and a map from integer keys
 * to flags.
 */
package unnamed;

import java.util.HashMap;

public class QuestionChoice {
    public String label;
    public SoundLoader config;
    public int weight;
    public ChoiceRecord record;

    public HashMap<Integer, Boolean> answers = new HashMap<Integer, Boolean>();


    public QuestionChoice(String label, int weight){
        this.label = label;
        this.weight = weight;
    }

}
