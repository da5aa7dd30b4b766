/*
 * Extends the code and message reply with a card count and a card list, each card holding a number
 * and an active flag; Gson fills the inherited fields too, and parse failures return null.
 */
package dskb.cn.dskbandroidphone.digital.epaperhistory.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class UserCardListResponse extends ActivateEcardResponse {


    public int num;
    public List<Card> cardList;



    public static  UserCardListResponse  objectFromData(String str) {

        try {
            return new Gson().fromJson(str, UserCardListResponse.class);
        } catch (Exception e) {
            return null;
        }

    }


    public  class Card implements Serializable {

        public String no;
        public String active;
    }
}
