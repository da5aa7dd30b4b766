/*
 * Pairs a numeric code with the error text. The code can be replaced after creation, while the
 * text cannot.
 */
package dskb.cn.dskbandroidphone.model.entity;

/**
 * An error reply such as {"error": "..."}. The app adds its own code (see util.Constant) and
 * passes the entity on as JSON in an exception message.
 */
public class ErrorEntity {
    private int code;
    private String error;

    public ErrorEntity(int code, String error) {
        this.code = code;
        this.error = error;
    }

    public int getCode() {
        return code;
    }

    /**
     * The only setter, so the app can overwrite the code after the reply is read.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getError() {
        return error;
    }
}
