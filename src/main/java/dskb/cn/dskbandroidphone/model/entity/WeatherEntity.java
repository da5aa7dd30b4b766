/*
 * Holds one weather reading as eighteen string fields, each with its own setter and getter and no
 * logic, checks or conversion. Every value is kept as text, so callers convert any they need as
 * numbers. A field that was never set returns null.
 */
package dskb.cn.dskbandroidphone.model.entity;

public class WeatherEntity {

    private String aqi;
    private String city;
    private String cityname;
    private String date;
    private String nameen;
    private String njd;
    private String qy;
    /**
     * SD, WD and WS keep their upper-case names, and their accessors use them as written, for
     * example getSD and setWD.
     */
    private String SD;
    private String temp;
    private String tempf;
    private String time;
    private String WD;
    private String wde;
    private String weather;
    private String weathere;
    private String weathercode;
    private String WS;
    private String wse;

    public void setAqi(String aqi) {
        this.aqi = aqi;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setNameen(String nameen) {
        this.nameen = nameen;
    }

    public void setNjd(String njd) {
        this.njd = njd;
    }

    public void setQy(String qy) {
        this.qy = qy;
    }

    public void setSD(String SD) {
        this.SD = SD;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public void setTempf(String tempf) {
        this.tempf = tempf;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWD(String WD) {
        this.WD = WD;
    }

    public void setWS(String WS) {
        this.WS = WS;
    }

    public void setWde(String wde) {
        this.wde = wde;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public void setWeathercode(String weathercode) {
        this.weathercode = weathercode;
    }

    public void setWeathere(String weathere) {
        this.weathere = weathere;
    }

    public void setWse(String wse) {
        this.wse = wse;
    }

    /**
     * The getters follow a different order from the fields and setters; each one simply returns
     * its field.
     */
    public String getNameen() {
        return nameen;
    }

    public String getCityname() {
        return cityname;
    }

    public String getCity() {
        return city;
    }

    public String getTemp() {
        return temp;
    }

    public String getTempf() {
        return tempf;
    }

    public String getWD() {
        return WD;
    }

    public String getWde() {
        return wde;
    }

    public String getWS() {
        return WS;
    }

    public String getWse() {
        return wse;
    }

    public String getSD() {
        return SD;
    }

    public String getTime() {
        return time;
    }

    public String getWeather() {
        return weather;
    }

    public String getWeathere() {
        return weathere;
    }

    public String getWeathercode() {
        return weathercode;
    }

    public String getQy() {
        return qy;
    }

    public String getNjd() {
        return njd;
    }

    public String getAqi() {
        return aqi;
    }

    public String getDate() {
        return date;
    }
}
