/*
 * Builds a countdown stream that emits decreasing integers every 10 ms and delivers them on the
 * Android main thread.
 */
package dskb.cn.dskbandroidphone.service;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * RXAndroid 实现的倒计时
 */

public class RxCountDown {
    /**
     * 倒计时方法，
     *
     * @param time 倒计时次数，每10毫秒减一
     */
    public static Observable<Integer> countdown(int time) {
        // A negative count is treated as zero, so the stream then emits a single 0 and completes.
        if (time < 0) time = 0;
        //因为输出的终值是从0开始的， 所以+1
        final int countTime = time;
        // 每隔10毫秒发射一个参数， 共发射time+1次
        return Observable.interval(0L, 10L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).map(new Func1<Long, Integer>() {
                // map 函数将Long类型转换成了Intege类型，方便计算
                @Override
                public Integer call(Long increaseTime) {
                    // interval counts 0, 1, 2, and so on, so for time 3 this yields 3, 2, 1, 0 at
                    // 0, 10, 20 and 30 ms, and take(time + 1) stops right after the 0.
                    return countTime - increaseTime.intValue();
                }
        }).take(time + 1);
    }
}
