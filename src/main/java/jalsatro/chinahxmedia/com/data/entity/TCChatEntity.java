/*
 * Holds one chat line: a sender name, a text and an int type, with value equality over all three.
 * equals and hashCode read the same fields, so entries that compare equal also hash alike and
 * behave in sets and map keys.
 */
package jalsatro.chinahxmedia.com.data.entity;

public class TCChatEntity {

    private String grpSendName;
    private String context;
    private int type;

    public String getSenderName() {
        return grpSendName;
    }

    public void setSenderName(String grpSendName) {
        this.grpSendName = grpSendName;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof TCChatEntity) {
            TCChatEntity that = (TCChatEntity) o;
            // Type is compared first as a cheap int check. Each string pair counts as equal when
            // both are null or when they match by equals.
            return getType() == that.getType() && (grpSendName != null ? grpSendName.equals(that.grpSendName) : that.grpSendName == null) && (getContext() != null ? getContext().equals
                    (that.getContext()) : that.getContext() == null);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination. For example, a null sender, null context and
        // type 2 give 31*(31*0+0)+2 = 2.
        int result1 = grpSendName != null ? grpSendName.hashCode() : 0;
        result1 = 31 * result1 + (getContext() != null ? getContext().hashCode() : 0);
        result1 = 31 * result1 + getType();
        return result1;
    }
}
