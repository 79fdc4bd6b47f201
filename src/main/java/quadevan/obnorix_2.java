package quadevan;

import android.content.Context;

import com.android.billingclient.api.Purchase;

import capturepainfulprominent.stearinstram.beastclerkloose.powerfuldistinct_2;

import org.json.JSONObject;

 public final class obnorix_2 implements zendania.beastclerkloose_2 {

        public final Context lothobgoblins;

        public final shutinnocent_2 pierceeditiontablet;

        public final Purchase beastclerkloose;
        public final String spermarydock;

        public obnorix_2(shutinnocent_2 manager, Context context, Purchase purchase, String profileId) {
            this.pierceeditiontablet = manager;
            this.lothobgoblins = context;
            this.beastclerkloose = purchase;
            this.spermarydock = profileId;
        }

        @Override
        public void onFailed(zendania.pierceeditiontablet error) {
            powerfuldistinct_2.pronouncekutissteapsins(error, "error");
            // Any exception while reporting the failure is swallowed, so onFailed never throws.
            try {
                pierceeditiontablet.lothobgoblins(lothobgoblins, beastclerkloose, error.lothobgoblins);
            } catch (Exception unused) {
            }
        }

        @Override
        public void onSuccess(Object obj) {
            JSONObject result = (JSONObject) obj;
            powerfuldistinct_2.pronouncekutissteapsins(result, "result");
            JSONObject optJSONObject = result.optJSONObject("data");
            // Missing "data", a missing field or any value other than 1 all give false, since
            // optInt defaults to 0.
            boolean isSandbox = optJSONObject != null && optJSONObject.optInt("isSandbox") == 1;
            shutinnocent_2 manager = this.pierceeditiontablet;
            Context context = this.lothobgoblins;
            Purchase purchase = this.beastclerkloose;
            // The profile id captured when this object was created is passed on along with the
            // sandbox flag.
            manager.elevenpropersouthwest(context, purchase, new crisiseffortexecute_2(spermarydock, manager, purchase, isSandbox));
        }
    }
