/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.ReportConfig):
 * where SDK reports go; ReportSender reads it as a UrlBuilderProvider. */
package unnamed;

public interface ReportConfig {
}
