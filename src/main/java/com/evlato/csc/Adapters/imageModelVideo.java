/*
 * Holds one thumbnail reference as a string, set and read through its accessors, plus a Uri field
 * exposed only by a getter.
 */
package com.evlato.csc.Adapters;

import android.net.Uri;

  public  class imageModelVideo {


      String mThumbIds;
      Uri umThumbIds;



      public String getmThumbIds() {
          return mThumbIds;
      }



      public void setmThumbIds(String mThumbIds) {
          this.mThumbIds = mThumbIds;
      }

      public Uri getumThumbIds(){
          return umThumbIds;
      }
  }
