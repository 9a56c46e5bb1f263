// Stand-in for one of Play services' location APIs (not served): its type only; the API it names has no calls here.
package com.google.android.gms.location;

public interface c_2 {
}
