/*
 * Provides a static init(Context) method whose body is empty.
 */
package com.zenbevio.zv;

import android.content.Context;

public class Helper {

    static public void init(Context context){
    }
}
