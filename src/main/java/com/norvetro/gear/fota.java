/*
 * Abstract entry point: Create builds a FotaImpl and starts its car connection, and callers take
 * the agent and upgrader from the result. The listener methods do nothing here unless a subclass
 * overrides them.
 */
package com.norvetro.gear;

import android.content.Context;

import com.drataza.fota.FotaImpl;

public abstract class  fota {

    public static fota Create(Context context, onServiceConnectListener listener){
        FotaImpl fotaImpl = new FotaImpl(context);
        // Create returns before the connection completes; wait for onServiceConnect before using
        // getIHyAgent.
        fotaImpl.init(listener);
        return fotaImpl;
    }

    public  abstract  IUpgrade getIUpgrade() ;

    public  abstract  IHyAgent getIHyAgent();

    public void registerCallbackListener(){


    }

    public void unregisterCallbackListener(){


    }

}
