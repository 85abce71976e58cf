package unnamed;

import com.google.common.collect.ImmutableList;

public final class AppInfo {
    public String appName;
    public String appVersion;
    public ImmutableList<String> languages;
    public Boolean enabled;
    public String detail;
    public String tag;
    public int level;
    public String instanceId;
    public String options;
}
