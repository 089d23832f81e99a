/*
 * Loads a team's season and then its basic info in two chained requests. loadClubTeamSeasonId or
 * loadCountryTeamSeasonId fetches a raw JSON string and parses its "data" field into a
 * ClubTeamSeason. Only when parsing yields a season does it call loadClubBaseInfo with that season
 * id, then publish the season. Both entry points write the same two wrappers, and every request is
 * handed to onScopeStart from BaseViewModel.
 */
package com.galvarel.app.news.information.ui.profile.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import org.json.JSONObject;

import unnamed.ClubBasicsInfo;
import unnamed.ClubTeamSeason;
import unnamed.PayHttpApi;

public class ProfileClubVM extends BaseViewModel {
    private PayHttpApi http;
    public LiveDataWrap<ClubTeamSeason> clubTeamSeasonId;
    public LiveDataWrap<ClubBasicsInfo> clubBasicsInfoBean;

    public ProfileClubVM(@NonNull Application application) {
        super(application);
        http = new PayHttpApi();
        clubTeamSeasonId = new LiveDataWrap<>();
        clubBasicsInfoBean = new LiveDataWrap<>();
    }

    /**
     * Private and reached only once a season has been parsed, so basic info is never requested
     * without a season id; failures pass the server message through untouched.
     */
    private void loadClubBaseInfo(String clubId, String seasonId) {
        onScopeStart(http.getClubBasicsInfo(clubId, seasonId, new ApiCallback<ClubBasicsInfo>(this) {
            @Override
            public void onSuccess(ClubBasicsInfo bean) {
                clubBasicsInfoBean.setData(bean);
            }

            @Override
            public void onFailed(int code, String msg) {
                clubBasicsInfoBean.setError(code, msg);
            }
        }));
    }

    public void loadClubTeamSeasonId(String clubId) {
        onScopeStart(http.getClubTeamSeason(clubId, new ApiCallback<String>(this) {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The body's own code field decides success; any other value, or a missing
                    // code (optInt gives 0), publishes an empty ClubTeamSeason rather than an
                    // error.
                    if (200 == jsonObject.optInt("code")) {
                        try {
                            String data = jsonObject.optString("data");
                            ClubTeamSeason bean = new Gson().fromJson(data, ClubTeamSeason.class);
                            if (bean != null) {
                                // The basic-info request starts before the season is published;
                                // the clubId is reused as the key for that request.
                                loadClubBaseInfo(clubId, bean.getSeasonId());
                                clubTeamSeasonId.setData(bean);
                            } else {
                                // Gson returns null for an empty string, and optString gives ""
                                // when "data" is absent, so this branch covers a missing data
                                // field.
                                clubTeamSeasonId.setData(new ClubTeamSeason());
                            }
                        } catch (JsonSyntaxException e) {
                            clubTeamSeasonId.setData(new ClubTeamSeason());
                        }
                    } else {
                        clubTeamSeasonId.setData(new ClubTeamSeason());
                    }
                } catch (Exception e) {
                    // Any other exception, such as a JSONException from a body that is not a JSON
                    // object, becomes an error with code -1 and an empty message through this
                    // callback's own onFailed.
                    onFailed(-1, "");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                clubTeamSeasonId.setError(code, msg);
            }
        }));
    }

    public void loadCountryTeamSeasonId(String countryId) {
        onScopeStart(http.getCountryTeamSeason(countryId, new ApiCallback<String>(this) {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (200 == jsonObject.optInt("code")) {
                        try {
                            String data = jsonObject.optString("data");
                            ClubTeamSeason bean = new Gson().fromJson(data, ClubTeamSeason.class);
                            if (bean != null) {
                                // The country id fills the club-id argument here, and since both
                                // loaders write the same wrappers, whichever request finishes last
                                // sets what observers see.
                                loadClubBaseInfo(countryId, bean.getSeasonId());
                                clubTeamSeasonId.setData(bean);
                            } else {
                                clubTeamSeasonId.setData(new ClubTeamSeason());
                            }
                        } catch (JsonSyntaxException e) {
                            clubTeamSeasonId.setData(new ClubTeamSeason());
                        }
                    } else {
                        clubTeamSeasonId.setData(new ClubTeamSeason());
                    }
                } catch (Exception e) {
                    onFailed(-1, "");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                clubTeamSeasonId.setError(code, msg);
            }
        }));
    }

}
