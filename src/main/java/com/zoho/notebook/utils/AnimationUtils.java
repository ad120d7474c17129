/*
 * Builds a looping frame animation from sixteen drawable resources and plays it in an ImageView.
 * The class is itself the AnimationDrawable, so frames are added to this instance, which is then
 * set on the view and started.
 */
package com.zoho.notebook.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class AnimationUtils extends AnimationDrawable {
    
     private Context mContext;
            
     public AnimationUtils(Context context) {
                
         this.mContext = context;
        
     }
    
    public  void AsyncAnimationDrawable(ImageView imageView){


        Resources res = mContext.getResources();
        for (int i = 1; i <= 16; i++) {

            // Zero-padded names run from ic_loading_01 to ic_loading_16, and at 50 ms per frame
            // one loop lasts 800 ms.
            String resloader = "ic_loading_" + String.format("%02d", i);
            int id = res.getIdentifier(resloader, "drawable", mContext.getPackageName());
            Drawable drawable = res.getDrawable(id);
            addFrame(drawable, 50);
        }
        imageView.setImageDrawable(this);
        setOneShot(false);
        start();
    }

}
