/*
 * Captures List<? extends GoodsInfo> as a runtime Type through TypeHolder's subclass capture.
 */
package thirdparty;

import com.torrora.android.sdk.innerbean.GoodsInfo;

import java.util.List;

import typeinfo.TypeHolder;

public final class GoodsListType extends TypeHolder<List<? extends GoodsInfo>> {
}
