/*
 * Carries the generic type List<ShareInfo> at runtime so Gson can deserialize a JSON array into
 * ShareInfo objects.
 */
package com.lordatec.flycar.customer.provider;

import com.google.gson.reflect.TypeToken;
import com.lordatec.flycar.customer.model.ShareInfo;

import java.util.List;

class ShareInfoListType extends TypeToken<List<ShareInfo>> {
}
