/*
 * Treats local hours 23 through 8 as night, and computes the milliseconds from the start of the
 * current hour until 09:00, plus extra hours. Outside that window the delay is 0.
 */
package com.dranolin.phonekeeper.utils;

import java.util.Calendar;

public class TimeUtils {

    public static boolean isNightTime(){
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        return  hour >= 23 |  hour <= 8;
    }

    public static long leftTimeNight(int hours) {
        long hoursToNow;
        if(isNightTime()) {
            Calendar calendar = Calendar.getInstance();
            long hour = calendar.get(Calendar.HOUR_OF_DAY);
            if(hour == 23){
                hoursToNow = 9;
            }else {
                hoursToNow = 8 - hour;
            }
            // Minutes are ignored: at 02:xx with hours = 1 this gives (6 + 1) * 3,600,000 =
            // 25,200,000 ms.
            return (hoursToNow + hours) * 60 * 60 * 1000; //milliseconds
        }
        return 0;
    }

    public static long leftTimeNight() {
        return leftTimeNight(0);
    }

}
