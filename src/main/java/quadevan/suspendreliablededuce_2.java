package quadevan;

import android.app.Activity;

import capturepainfulprominent.stearinstram.beastclerkloose.powerfuldistinct_2;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class suspendreliablededuce_2 implements shutinnocent_2.pronouncekutissteapsins_2{

        //上下文
        public final Activity lothobgoblins;


        public final shutinnocent_2 pierceeditiontablet;

        public suspendreliablededuce_2(shutinnocent_2 manager, Activity activity) {
            this.pierceeditiontablet = manager;
            this.lothobgoblins = activity;
        }


        @Override
        public void iy(String str) {
            powerfuldistinct_2.pronouncekutissteapsins(str, "message");
        }

        @Override
        public void onConnectSuccess() {
            shutinnocent_2 manager = this.pierceeditiontablet;
            Activity activity = this.lothobgoblins;
            // Throws NullPointerException here if no manager was given.
            Objects.requireNonNull(manager);
            powerfuldistinct_2.pronouncekutissteapsins(activity, "context");
            // The listener is passed only through a WeakReference, so this call does not keep it,
            // or the activity it holds, reachable.
            manager.pronouncekutissteapsins(activity, true, new WeakReference<>(new literaturepaveupright_2(manager, activity)));
        }
    }
