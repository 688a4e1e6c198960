/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.PromptSettings):
 * the prompt shown when a movie creative ends (AdResponse2.Creative.ReplayConfig.prompt); no caller reads a member of it. */
package unnamed;

public class PromptSettings {
}
