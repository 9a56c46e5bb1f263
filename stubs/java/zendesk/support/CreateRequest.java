// Stand-in for the Zendesk Support SDK's CreateRequest (not served): the ticket the app asks to create.
package zendesk.support;

import java.util.List;

/**
 * Plain holder: each setter keeps its value, each getter gives it back (null when never set); the
 * subject is taken and not kept, as no created ticket shows it.
 */
public class CreateRequest {

    private String description;
    private List<String> attachments;
    private List<CustomField> customFields;
    private List<String> tags;

    /**
     * Unlike the Support SDK's CreateRequest, which keeps the subject for getSubject, this stub
     * has no getter and drops it.
     */
    public void setSubject(String subject) {
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }

    public void setCustomFields(List<CustomField> customFields) {
        this.customFields = customFields;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getAttachments() {
        return attachments;
    }

    public List<CustomField> getCustomFields() {
        return customFields;
    }

    public List<String> getTags() {
        return tags;
    }
}
