/*
 * Loads the journey use types and shows them in the activity's list. In the background it requests
 * the list for the first task argument and keeps only entries with busiType 1 and isShow 1 or 2.
 * It sorts them by businessId and tags each entry with a display position inside its service-type
 * block: 0 for a lone entry, 1 for the first, 2 for middle ones and 3 for the last. onSuccess
 * builds a JourneyTypeAdapter from the filtered list and makes the list visible.
 */
package com.lordatec.flycar.customer.activity;

import android.view.View;

import com.lordatec.flycar.customer.model.UseType;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.GetUseTypeListResult;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;
import com.lordatec.flycar.customer.view.adapter.JourneyTypeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class UseTypeListTask extends ContextNetTask {

    final ChooseJourneyTypeActivity activity;

    protected UseTypeListTask(ChooseJourneyTypeActivity activity, TaskProgressCallback progressCallback) {
        super(progressCallback);
        this.activity = activity;
    }

    protected NetworkResponse<GetUseTypeListResult> requestUseTypes(Integer... params) {
        NetworkResponse<GetUseTypeListResult> result = CustomerApi.getInstance(activity)
                .getUseTypeList(params[0], 1);
        // A failed or null response is returned unchanged.
        if (result != null && result.isSuccess()) {
            List<UseType> available = new ArrayList<UseType>();
            List<UseType> all = result.getData().getUseTypeList();
            // These count the kept entries in each service-type range: 1–2, 3–5 and above 5.
            int dPcount = 0, eCount = 0, sCount = 0;
            if (all != null) {
                for (int i = 0; i < all.size(); i++) {
                    UseType useType = all.get(i);
                    if (useType.getBusiType() == 1
                            && (useType.getIsShow() == 1 || useType.getIsShow() == 2)) {
                        available.add(useType);
                        if (useType.getServiceType() >= 1 && useType.getServiceType() <= 2) {
                            dPcount++;
                        } else if (useType.getServiceType() >= 3 && useType.getServiceType() <= 5) {
                            eCount++;
                        } else if (useType.getServiceType() > 5) {
                            sCount++;
                        }
                    }
                }

                //排序(businessid从低到高)
                Collections.sort(available, new UseTypeComparator(activity));

                for (int j = 0; j < available.size(); j++) {
                    UseType useType = available.get(j);
                    if (useType.getBusinessId() == 1) {
                    }
                }

                // The tags below treat the sorted list as consecutive blocks of dPcount, eCount
                // and sCount entries. They therefore rely on businessId order putting service
                // types 1–2 first, 3–5 next and above 5 last. Two entries in this first block get
                // 1 and 3; three or more get no tags.
                if (dPcount == 1) {
                    //只有一条显示为第一条
                    available.get(0).setPosition(0);
                } else if (dPcount == 2) {
                    //显示第二条,显示分隔线为2
                    available.get(0).setPosition(1);
                    available.get(1).setPosition(3);
                }

                // Block offsets come from the earlier counts. For example, with dPcount 2 and
                // eCount 3, indexes 2, 3 and 4 get 1, 2 and 3.
                if (eCount == 1) {
                    //只有一条显示第一条
                    available.get(dPcount).setPosition(0);
                } else if (eCount == 2) {
                    //显示第二条
                    available.get(dPcount).setPosition(1);
                    available.get(dPcount + 1).setPosition(3);
                } else if (eCount == 3) {
                    //显示第二条
                    available.get(dPcount).setPosition(1);
                    available.get(dPcount + 1).setPosition(2);
                    available.get(dPcount + 2).setPosition(3);
                }

                // This block starts at index dPcount + eCount. From three entries on, every entry
                // between its first one and the list's last one gets 2.
                if (sCount == 1) {
                    //只有一条显示第一条
                    available.get(dPcount + eCount).setPosition(0);
                } else if (sCount == 2) {
                    //显示第二条
                    available.get(dPcount + eCount).setPosition(1);
                    available.get(dPcount + eCount + 1).setPosition(3);
                } else if (sCount >= 3) {
                    //显示第二条
                    available.get(dPcount + eCount).setPosition(1);
                    // For example, with list size 7 and the block starting at 3: index 3 gets 1,
                    // indexes 4 and 5 get 2, and index 6 gets 3.
                    for (int i = dPcount + eCount + 1; i < available.size() - 1; i++) {
                        available.get(i).setPosition(2);
                    }
                    available.get(available.size() - 1).setPosition(3);
                }
            }
            // The response now carries the filtered, sorted list, which is empty when the server
            // list was null.
            result.getData().setUseTypeList(available);
        }
        return result;
    }

    public void onUseTypesResult(int errorCode,
                                 GetUseTypeListResult result) {
    }

    @Override
    public void onFailure(int errorCode, Object result) {
        onUseTypesResult(errorCode, (GetUseTypeListResult) result);
    }

    public void showUseTypes(GetUseTypeListResult result) {
        // 获取之前选择的服务类型.
        int serviceTypeId = activity.getIntent().getIntExtra("preServiceTypeId", 0);
        activity.journeyTypeAdapter = new JourneyTypeAdapter(activity, result.getUseTypeList(), serviceTypeId);
        activity.journeyTypeList.setAdapter(activity.journeyTypeAdapter);
        activity.journeyTypeList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(Object result) {
        showUseTypes((GetUseTypeListResult) result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Params are retyped to Integer[]; a non-Integer element throws ArrayStoreException.
        return requestUseTypes(java.util.Arrays.copyOf(params, params.length, Integer[].class));
    }
}
