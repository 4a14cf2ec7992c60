/*
 * Value holder for an alert: an id, a name, content text, a list of rules and a start and end
 * time. All are set once in the constructor and read through getters or toString. The fields are
 * final, but the rules list is stored and returned by reference, so changes made through the
 * constructor argument or getRules() show up in this object.
 */
package com.telmeno.naosdk.api.external;

import java.util.ArrayList;

public final class NaoAlert {
    final int id;
    final String name;
    final String content;
    final ArrayList<NAOAlertRule> rules;
    final long startTime;
    final long endTime;

    public NaoAlert(int id, String name, String content, ArrayList<NAOAlertRule> rules, long startTime, long endTime) {
        this.id = id;
        this.name = name;
        this.content = content;
        this.rules = rules;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getContent() {
        return content;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<NAOAlertRule> getRules() {
        return rules;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Builds a single line with no spaces after the commas, for example
     * NaoAlert{id=3,name=Exit,content=Hi,rules=[],startTime=10,endTime=20}. A null name, content
     * or rules list prints as null, and the rules use the list's own toString.
     */
    @Override public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NaoAlert{");
        sb.append("id=").append(id);
        sb.append(",name=").append(name);
        sb.append(",content=").append(content);
        sb.append(",rules=").append(rules);
        sb.append(",startTime=").append(startTime);
        sb.append(",endTime=").append(endTime);
        sb.append("}");
        return sb.toString();
    }
}
