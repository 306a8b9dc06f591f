/*
 * A read-only pair filled by field name.
 */
package jalsatro.chinahxmedia.com.data.entity;

/**
 * A news or course class (ShowInfoClass): its class id and name.
 */
public class SubjectEntity {

    /**
     * The class id is kept as text, not as a number.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
