/*
 * A view model for a league detail screen that sends requests through one MatchHttpApi and reports
 * each outcome by posting an ApiResult into a public MutableLiveData that the screen observes.
 * Every callback follows one pattern. A non-null payload is posted with its data and the success
 * flag set. A null payload is passed to onFailed, which posts an error code and a message, using a
 * fixed network-error text when the message is empty. Archive and best-list requests share
 * LiveData between team and player views and pick one by a type argument, while the league detail
 * and attention calls identify the user by uid when logged in and by device id otherwise.
 */
package com.galvarel.app.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.baselib.api.data.AttentionResultBean;
import com.galvarel.app.base.baselib.api.data.LeagueInfo;
import com.galvarel.app.base.baselib.api.data.MatchLibBest;
import com.galvarel.app.base.baselib.api.data.MatchLibSeason;
import com.galvarel.app.base.baselib.api.data.MatchLibSeasonResponse;
import com.galvarel.app.base.baselib.api.data.RoundInfoResponse;
import com.galvarel.app.base.baselib.api.data.ScheduleMatch;
import com.galvarel.app.base.baselib.api.data.ScheduleMatchResponse;
import com.galvarel.app.base.baselib.api.data.TeamArchive;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.score.utils.YaPanTransformation;

import java.util.List;

import unnamed.ApiResult;
import unnamed.ResourceUtils;
import unnamed.UserManager;

public class MatchLibDetailVM extends BaseViewModel {
   /**
    * One API client is used for every request made by this view model.
    */
   private MatchHttpApi httpApi = new MatchHttpApi();
   /**
    * Both the football and the basketball archive calls post into this field and the next one,
    * choosing by archiveType: 1 goes here and 2 goes to the player field.
    */
   public MutableLiveData<ApiResult<List<TeamArchive>>> teamArchiveListResult = new MutableLiveData();
   public MutableLiveData<ApiResult<List<TeamArchive>>> playerArchiveListResult = new MutableLiveData();
   /**
    * Both the football and the basketball stat calls post here when targetType is 1 and to the
    * player field when it is 2, with statType carried on the result.
    */
   public MutableLiveData<ApiResult<List<MatchLibBest>>> teamBestListResult = new MutableLiveData();
   public MutableLiveData<ApiResult<List<MatchLibBest>>> playerBestListResult = new MutableLiveData();
   public MutableLiveData<ApiResult<List<MatchLibSeason>>> seasonListResult = new MutableLiveData();
   public MutableLiveData<ApiResult<LeagueInfo>> leagueInfoResult = new MutableLiveData();
   public MutableLiveData<ApiResult<RoundInfoResponse>> roundInfoResult = new MutableLiveData();
   public MutableLiveData<ApiResult<ScheduleMatchResponse>> scheduleMatchResponseResult = new MutableLiveData();
   /**
    * Adding and removing an attention post to separate fields, so an observer knows which action a
    * result answers.
    */
   public MutableLiveData<ApiResult<AttentionResultBean>> addLeagueAttentionResult = new MutableLiveData();
   public MutableLiveData<ApiResult<AttentionResultBean>> removeLeagueAttentionResult = new MutableLiveData();

   public MatchLibDetailVM(@NonNull Application application) {
      super(application);
   }

   /**
    * The type argument is passed to the request unchanged, and the request is not passed to
    * onScopeStart, unlike the archive and stat calls.
    */
   public void addLeagueAttention(String leagueId, int type) {
      // logged-in users are identified by uid, others by a local id
      String userId;
      if (UserManager.isLogin()) {
         userId = String.valueOf(UserManager.getUid());
      } else {
         userId = ResourceUtils.getDeviceId();
      }

      this.httpApi.addLeagueAttention(leagueId, userId, type, new ApiCallback<AttentionResultBean>(this) {
         @Override
         public void onFailed(int code, String msg) {
            // When the message is empty it is replaced by the default text, so the onFailed(-1,
            // "") call in onSuccess posts code -1 with that default text.
            ApiResult result = new ApiResult();
            String message;
            if (TextUtils.isEmpty(msg)) {
               message = "网络异常,请稍后再试";
            } else {
               message = msg;
            }

            result.setError(code, message);
            MatchLibDetailVM.this.addLeagueAttentionResult.setValue(result);
         }

         @Override
         public void onSuccess(AttentionResultBean bean) {
            // A null body counts as a failure, so observers only get success with non-null data.
            if (bean == null) {
               this.onFailed(-1, "");
            } else {
               ApiResult result = new ApiResult();
               result.setData(bean);
               result.setSuccess(true);
               MatchLibDetailVM.this.addLeagueAttentionResult.setValue(result);
            }
         }
      });
   }

   /**
    * sportType 1 selects football and 2 selects basketball. For example, getArchiveList(2, 1)
    * calls getFootballBankBest(2), which posts to playerArchiveListResult. Any other sportType
    * sends no request, so neither archive field changes.
    */
   public void getArchiveList(int archiveType, int sportType) {
      if (sportType == 1) {
         this.getFootballBankBest(archiveType);
      } else if (sportType == 2) {
         this.getBasketballBankBest(archiveType);
      }

   }

   public void getBasketballBankBest(int archiveType) {
      // The handle returned by the API call is given to onScopeStart from BaseViewModel, as in the
      // other archive and stat requests.
      this.onScopeStart(this.httpApi.getBasketballBankBest(archiveType, new ApiCallback<List<TeamArchive>>(this) {
         @Override
         public void onFailed(int code, String msg) {
            ApiResult result = new ApiResult();
            String message;
            if (TextUtils.isEmpty(msg)) {
               message = "网络异常,请稍后再试";
            } else {
               message = msg;
            }

            result.setError(code, message);
            // An archiveType other than 1 or 2 builds the error result but posts it nowhere, so no
            // observer is notified.
            if (archiveType == 1) {
               MatchLibDetailVM.this.teamArchiveListResult.setValue(result);
            } else if (archiveType == 2) {
               MatchLibDetailVM.this.playerArchiveListResult.setValue(result);
            }

         }

         @Override
         public void onSuccess(List<TeamArchive> list) {
            if (list == null) {
               this.onFailed(-1, "");
            } else {
               ApiResult result = new ApiResult();
               result.setData(list);
               result.setSuccess(true);
               // The same archiveType routing as the failure path is used, so a given request
               // always reports to one field whatever its outcome.
               if (archiveType == 1) {
                  MatchLibDetailVM.this.teamArchiveListResult.setValue(result);
               } else if (archiveType == 2) {
                  MatchLibDetailVM.this.playerArchiveListResult.setValue(result);
               }

            }
         }
      }));
   }

   /**
    * Team and player results share one field per target, so statType is stamped on every result.
    * This lets an observer match a posted list to the stat it requested when several are loaded in
    * turn.
    */
   public void getBasketballStatBest(String seasonId, int statType, int targetType) {
      this.onScopeStart(this.httpApi.getBasketballStatBest(seasonId, statType, targetType, new ApiCallback<List<MatchLibBest>>(this) {
         @Override
         public void onFailed(int code, String msg) {
            ApiResult result = new ApiResult();
            String message;
            if (TextUtils.isEmpty(msg)) {
               message = "网络异常,请稍后再试";
            } else {
               message = msg;
            }

            result.setError(code, message);
            // The type is set on errors too, so a failure can also be tied to its stat.
            result.setType(statType);
            // A targetType other than 1 or 2 posts nothing.
            if (targetType == 1) {
               MatchLibDetailVM.this.teamBestListResult.setValue(result);
            } else if (targetType == 2) {
               MatchLibDetailVM.this.playerBestListResult.setValue(result);
            }

         }

         @Override
         public void onSuccess(List<MatchLibBest> list) {
            if (list == null) {
               this.onFailed(-1, "");
            } else {
               ApiResult result = new ApiResult();
               result.setData(list);
               result.setSuccess(true);
               result.setType(statType);
               if (targetType == 1) {
                  MatchLibDetailVM.this.teamBestListResult.setValue(result);
               } else if (targetType == 2) {
                  MatchLibDetailVM.this.playerBestListResult.setValue(result);
               }

            }
         }
      }));
   }

   /**
    * This mirrors getBasketballBankBest but calls the football endpoint. It posts to the same two
    * archive fields, so observers cannot tell the sport from the field alone.
    */
   public void getFootballBankBest(int archiveType) {
      this.onScopeStart(this.httpApi.getFootballBankBest(archiveType, new ApiCallback<List<TeamArchive>>(this) {
         @Override
         public void onFailed(int code, String msg) {
            ApiResult result = new ApiResult();
            String message;
            if (TextUtils.isEmpty(msg)) {
               message = "网络异常,请稍后再试";
            } else {
               message = msg;
            }

            result.setError(code, message);
            if (archiveType == 1) {
               MatchLibDetailVM.this.teamArchiveListResult.setValue(result);
            } else if (archiveType == 2) {
               MatchLibDetailVM.this.playerArchiveListResult.setValue(result);
            }

         }

         @Override
         public void onSuccess(List<TeamArchive> list) {
            // A null list is reported as failure with code -1 and the default message, and an
            // empty list is still a success.
            if (list == null) {
               this.onFailed(-1, "");
            } else {
               ApiResult result = new ApiResult();
               result.setData(list);
               result.setSuccess(true);
               if (archiveType == 1) {
                  MatchLibDetailVM.this.teamArchiveListResult.setValue(result);
               } else if (archiveType == 2) {
                  MatchLibDetailVM.this.playerArchiveListResult.setValue(result);
               }

            }
         }
      }));
   }

   /**
    * subType is accepted but not forwarded, so only seasonId, statType, targetType and rankType
    * reach the request.
    */
   public void getFootballBestList(String seasonId, int statType, int subType, int targetType, int rankType) {
      this.getFootballStatBest(seasonId, statType, targetType, rankType);
   }

   /**
    * rankType goes to the request only. For example, seasonId "s", statType 3 and targetType 1
    * post a result with type 3 to teamBestListResult on both success and failure.
    */
   public void getFootballStatBest(String seasonId, int statType, int targetType, int rankType) {
      this.onScopeStart(this.httpApi.getFootballStatBest(seasonId, statType, targetType, rankType, new ApiCallback<List<MatchLibBest>>(this) {
         @Override
         public void onFailed(int code, String msg) {
            ApiResult result = new ApiResult();
            String message;
            if (TextUtils.isEmpty(msg)) {
               message = "网络异常,请稍后再试";
            } else {
               message = msg;
            }

            result.setError(code, message);
            result.setType(statType);
            if (targetType == 1) {
               MatchLibDetailVM.this.teamBestListResult.setValue(result);
            } else if (targetType == 2) {
               MatchLibDetailVM.this.playerBestListResult.setValue(result);
            }

         }

         @Override
         public void onSuccess(List<MatchLibBest> list) {
            if (list == null) {
               this.onFailed(-1, "");
            } else {
               ApiResult result = new ApiResult();
               result.setData(list);
               result.setSuccess(true);
               // The type is set before posting so it is present when observers are notified.
               result.setType(statType);
               if (targetType == 1) {
                  MatchLibDetailVM.this.teamBestListResult.setValue(result);
               } else if (targetType == 2) {
                  MatchLibDetailVM.this.playerBestListResult.setValue(result);
               }

            }
         }
      }));
   }

   /**
    * The user id is worked out the same way as for the attention calls and sent with the league
    * id, and the single outcome goes to leagueInfoResult.
    */
   public void getLeagueDetail(String leagueId) {
      String userId;
      if (UserManager.isLogin()) {
         userId = String.valueOf(UserManager.getUid());
      } else {
         userId = ResourceUtils.getDeviceId();
      }

      // This request is not given to onScopeStart.
      this.httpApi.getLeagueDetail(leagueId, userId, new ApiCallback<LeagueInfo>(this) {
         @Override
         public void onFailed(int code, String msg) {
            ApiResult result = new ApiResult();
            String message;
            if (TextUtils.isEmpty(msg)) {
               message = "网络异常,请稍后再试";
            } else {
               message = msg;
            }

            result.setError(code, message);
            MatchLibDetailVM.this.leagueInfoResult.setValue(result);
         }

         @Override
         public void onSuccess(LeagueInfo info) {
            // A null info is turned into code -1 with the default message.
            if (info == null) {
               this.onFailed(-1, "");
            } else {
               ApiResult result = new ApiResult();
               result.setData(info);
               result.setSuccess(true);
               MatchLibDetailVM.this.leagueInfoResult.setValue(result);
            }
         }
      });
   }

   /**
    * type is passed through to getRoundList unchanged, and every outcome lands in roundInfoResult.
    */
   public void getRoundInfoList(String seasonId, int type) {
      this.httpApi.getRoundList(seasonId, type, new ApiCallback<RoundInfoResponse>(this) {
         @Override
         public void onFailed(int code, String msg) {
            ApiResult result = new ApiResult();
            String message;
            if (TextUtils.isEmpty(msg)) {
               message = "网络异常,请稍后再试";
            } else {
               message = msg;
            }

            result.setError(code, message);
            MatchLibDetailVM.this.roundInfoResult.setValue(result);
         }

         @Override
         public void onSuccess(RoundInfoResponse response) {
            if (response == null) {
               // A null response passes a fixed non-empty message, so observers get that text
               // rather than the default network-error text.
               this.onFailed(-1, "暂无数据");
            } else {
               ApiResult result = new ApiResult();
               result.setData(response);
               result.setSuccess(true);
               MatchLibDetailVM.this.roundInfoResult.setValue(result);
            }
         }
      });
   }

   public void getScheduleMatchList(String seasonId, String stageId, String roundId, String groupId, int type) {
      // All four ids and type are forwarded in order to getScheduleMatchList.
      this.httpApi.getScheduleMatchList(seasonId, stageId, roundId, groupId, type, new ApiCallback<ScheduleMatchResponse>(this) {
         @Override
         public void onFailed(int code, String msg) {
            ApiResult result = new ApiResult();
            String message;
            if (TextUtils.isEmpty(msg)) {
               message = "网络异常,请稍后再试";
            } else {
               message = msg;
            }

            result.setError(code, message);
            MatchLibDetailVM.this.scheduleMatchResponseResult.setValue(result);
         }

         @Override
         public void onSuccess(ScheduleMatchResponse response) {
            if (response == null) {
               this.onFailed(-1, "暂无数据");
            } else {
               // convert each handicap value into its display form
               for(int i = 0; i < response.getMatches().size(); ++i) {
                  // The string is overwritten in place, so observers receive the converted value
                  // in the response object itself. Running the conversion again on the same object
                  // would feed converted text back into getValue.
                  response.getMatches().get(i).setAsiaRate2ndStr(YaPanTransformation.getValue(response.getMatches().get(i).getAsiaRate2ndStr()));
               }

               ApiResult result = new ApiResult();
               result.setData(response);
               result.setSuccess(true);
               MatchLibDetailVM.this.scheduleMatchResponseResult.setValue(result);
            }
         }
      });
   }

   /**
    * Only the seasons list is posted, not the response wrapper, which is why seasonListResult
    * holds a List.
    */
   public void getSeasonList(String leagueId) {
      this.httpApi.getSeasonList(leagueId, new ApiCallback<MatchLibSeasonResponse>(this) {
         @Override
         public void onFailed(int code, String msg) {
            ApiResult result = new ApiResult();
            String message;
            if (TextUtils.isEmpty(msg)) {
               message = "网络异常,请稍后再试";
            } else {
               message = msg;
            }

            result.setError(code, message);
            MatchLibDetailVM.this.seasonListResult.setValue(result);
         }

         @Override
         public void onSuccess(MatchLibSeasonResponse response) {
            // Both the response and its seasons must be non-null to count as success, and an empty
            // seasons list is still posted as success.
            if (response != null && response.getSeasons() != null) {
               ApiResult result = new ApiResult();
               response.getSeasons();
               result.setData(response.getSeasons());
               result.setSuccess(true);
               MatchLibDetailVM.this.seasonListResult.setValue(result);
            } else {
               // A null response or null seasons both become code -1 with the default message.
               this.onFailed(-1, "");
            }

         }
      });
   }

   /**
    * This mirrors addLeagueAttention with the same user id choice and type pass-through, but posts
    * to removeLeagueAttentionResult. Observers of the add field see nothing from this call.
    */
   public void removeLeagueAttention(String leagueId, int type) {
      String userId;
      if (UserManager.isLogin()) {
         userId = String.valueOf(UserManager.getUid());
      } else {
         userId = ResourceUtils.getDeviceId();
      }

      this.httpApi.removeLeagueAttention(leagueId, userId, type, new ApiCallback<AttentionResultBean>(this) {
         @Override
         public void onFailed(int code, String msg) {
            ApiResult result = new ApiResult();
            String message;
            if (TextUtils.isEmpty(msg)) {
               message = "网络异常,请稍后再试";
            } else {
               message = msg;
            }

            result.setError(code, message);
            MatchLibDetailVM.this.removeLeagueAttentionResult.setValue(result);
         }

         @Override
         public void onSuccess(AttentionResultBean bean) {
            // A null bean is reported as failure with code -1 and the default message, matching
            // the add path.
            if (bean == null) {
               this.onFailed(-1, "");
            } else {
               ApiResult result = new ApiResult();
               result.setData(bean);
               result.setSuccess(true);
               MatchLibDetailVM.this.removeLeagueAttentionResult.setValue(result);
            }
         }
      });
   }
}
