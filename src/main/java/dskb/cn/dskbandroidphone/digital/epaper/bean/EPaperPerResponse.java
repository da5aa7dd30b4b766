/*
 * Gson fills these public fields by name from the reply; Serializable lets an article travel in an
 * Intent or Bundle.
 */
package dskb.cn.dskbandroidphone.digital.epaper.bean;

import java.io.Serializable;

/**
 * One article of an e-paper page: its id, title, picture and the address and version of its
 * content.
 */
public class EPaperPerResponse implements Serializable {
    public int id;
    public String title;
    public String pic1;
    public String curl;
    public String version;
}
