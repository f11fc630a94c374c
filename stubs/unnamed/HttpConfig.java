// Stand-in for the settings of the update check's HTTP download caller (an OkHttp wrapper): fields sent
// as headers with every request, whether to send the platform User-Agent, and debug logging under a tag.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpConfig {
    boolean agent;
    boolean debug;
    String tagName = "HttpClient";
    final Map<String, String> commonFields = new LinkedHashMap<>();

    public void setAgent(boolean agent) {
        this.agent = agent;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void addCommonField(String name, String value) {
        commonFields.put(name, value);
    }
}
