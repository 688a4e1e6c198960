/*
 * Stand-in for the record a QuestionChoice keeps, a type no other file holds or fills.
 */
package unnamed;

public class ChoiceRecord {
}
