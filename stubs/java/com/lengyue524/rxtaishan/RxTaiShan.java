// Replacement for the TaiShan image compressor's RxJava 1 front (com.lengyue524, not served): the compression as an Observable of JPEG bytes.
package com.lengyue524.rxtaishan;

import com.lengyue524.taishan.BitmapInfo;
import com.lengyue524.taishan.TaiShan;

import java.util.concurrent.Callable;

import rx.Observable;

public class RxTaiShan {

    private BitmapInfo info;
    private int gear = TaiShan.THIRD_GEAR;

    public static RxTaiShan get() {
        return new RxTaiShan();
    }

    public RxTaiShan load(BitmapInfo info) {
        this.info = info;
        return this;
    }

    public RxTaiShan putGear(int gear) {
        this.gear = gear;
        return this;
    }

    public Observable<byte[]> asObservable() {
        final BitmapInfo source = info;
        final int chosenGear = gear;
        return Observable.fromCallable(new Callable<byte[]>() {
            @Override
            public byte[] call() {
                return TaiShan.compress(source, chosenGear);
            }
        });
    }
}
