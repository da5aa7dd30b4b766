/*
 * A label and a string value. The speed dialog parses value as a float and the timing close parses
 * it as a long, while the play order uses the option's position, not its value.
 */
package dskb.cn.dskbandroidphone.audio.bean;

import java.io.Serializable;

/**
 * One choice of a player option list (timing close, speed, play order): the label shown and its
 * value.
 */
public class OrderDataBean implements Serializable {
    public String name;
    public String value;

    public OrderDataBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
