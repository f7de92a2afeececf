/*
 * Holds a latitude/longitude pair that is set only in the constructor and has no setters or
 * getters. Its text form is its only output: for example, lat 31.2 and lon 121.5 print as
 * CoordinateBean{lat=31.2, lon=121.5}.
 */
package com.melvanor.agent.doctor.webservice.h5.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CoordinateBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private double lat;
    private double lon;

    public CoordinateBean(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    @Override
    public String toString() {
        // A patch that reports the call as handled supplies the returned string instead of the
        // built one.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2829, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "CoordinateBean{" +
                "lat=" + lat +
                ", lon=" + lon +
                '}';
    }
}
