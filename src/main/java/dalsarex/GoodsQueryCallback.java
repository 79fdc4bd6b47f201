/*
 * Network callback that turns a goods-list response into a Google SKU detail query. On success it
 * parses the "data" array with Gson into GoodsInfo objects and collects their goodsId values in
 * array order. It then passes those ids and the stored listener to
 * SdkContextHolder.querySkuDetails, which reports the result. When the request fails or the data
 * array is missing, the listener instead receives an empty list directly.
 */
package dalsarex;

import android.util.Log;

import com.google.gson.Gson;
import com.torrora.android.sdk.SdkContextHolder;
import com.torrora.android.sdk.innerbean.GoodsInfo;
import com.torrora.android.sdk.listener.QueryGoogleSkuListener;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import network.RequestCallback;
import network.RequestError;

import org.json.JSONArray;
import org.json.JSONObject;

import thirdparty.GoodsListType;

public final class GoodsQueryCallback implements RequestCallback {

    /**
     * May be null; the empty-list paths check for null, while the success path hands it on
     * unchanged.
     */
    public final QueryGoogleSkuListener listener;

    public GoodsQueryCallback(QueryGoogleSkuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object result) {
        // result must be a JSONObject or the cast throws ClassCastException. A null result passes
        // the cast and then fails the not-null check.
        JSONObject resultObject = (JSONObject) result;
        Intrinsics.checkNotNullParameter(resultObject, "result");
        Log.d("QGPayImpl", "onSuccess " + resultObject);

        // A response with no data array reports an empty list, the same as a
        // failed request. A null listener gets nothing.
        JSONArray dataArray = resultObject.optJSONArray("data");
        if (dataArray == null) {
            QueryGoogleSkuListener queryGoogleSkuListener = this.listener;
            if (queryGoogleSkuListener == null) {
                return;
            }
            queryGoogleSkuListener.onResult(CollectionsKt.emptyList());
            return;
        }
        // Here the listener goes to querySkuDetails without a null check.
        QueryGoogleSkuListener listener = this.listener;
        Object parsed = new Gson().fromJson(dataArray.toString(), new GoodsListType().getType());
        Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson(it.toStr\u2026st<GoodsInfo>>() {}.type)");
        ArrayList<String> goodsIds = new ArrayList<>();
        // Ids keep the parsed order: a data array of two goods yields a two-element list in that
        // order. An item whose goodsId is null throws from the check below.
        Iterator it = ((ArrayList) parsed).iterator();
        while (it.hasNext()) {
            String goodsId = ((GoodsInfo) it.next()).goodsId;
            Intrinsics.checkNotNullExpressionValue(goodsId, "goodsInfo.goodsId");
            goodsIds.add(goodsId);
        }
        SdkContextHolder.getInstance().querySkuDetails(goodsIds, listener);

    }

    @Override
    public void onFailed(RequestError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        QueryGoogleSkuListener queryGoogleSkuListener = this.listener;
        if (queryGoogleSkuListener == null) {
            return;
        }
        // A failed request is reported as an empty result, not as an error, so the listener cannot
        // tell it apart from an empty goods list.
        queryGoogleSkuListener.onResult(CollectionsKt.emptyList());

    }
}
