package cn.zenrorel.cosmetology.push;

/**
 * A push message as parsed in BaseMessageHandler; the title comes from the push SDK's message,
 * the rest from its JSON content. Keys missing from the content stay null (timestamp 0).
 */
public class PushMessage {
    private String id;
    private String name;
    private String title;
    private String alert;
    private String body;
    private String link;
    private long timestamp;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
