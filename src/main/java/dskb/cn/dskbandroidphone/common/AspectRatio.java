/*
 * Lazily created singleton that maps a layout style number to a width-to-height ratio.
 */
package dskb.cn.dskbandroidphone.common;

//根据不同的比例设置组件的宽/高
public class AspectRatio {
    private static volatile AspectRatio instance;
    private AspectRatio() {}

    public static AspectRatio getInstance(){
        if(instance == null){
            synchronized (AspectRatio.class){
                if(instance == null){
                    instance = new AspectRatio();
                }
            }
        }
        return instance;
    }

    //根据不同的style获取组件的宽高比，默认3
    public float getRatio(int style){
        float ratio = 3.0f;
        // Styles 1, 2, 4, 5 and 6 have their own values, and style 3 or any other number keeps the
        // 3.0 default; for example, getRatio(5) gives 1.778 and getRatio(9) gives 3.0.
        switch (style){
            case 1:
                ratio = 1.334f;
                break;
            case 2:
                ratio = 2.0f;
                break;
            case 4:
                ratio = 4.0f;
                break;
            case 5:
                ratio = 1.778f;
                break;
            case 6:
                ratio = 6.0f;
                break;
            default:
                break;
        }
        return ratio;
    }
}
