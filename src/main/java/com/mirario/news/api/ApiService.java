/*
 * Declares the app's HTTP endpoints as a Retrofit interface: each method maps one server path and
 * its parameters to a Call that the caller later runs with execute or enqueue. Nearly every
 * request is a POST whose body is a caller-built map of fields, and every reply is read into a
 * Result, typed with an entity bean or list when the caller needs data back. File uploads are
 * multipart requests that pair one file part with either a token part or a map of extra parts. Ad
 * tracking takes a full URL at call time, and one verification-code request puts the phone number
 * in the query string.
 */
package com.mirario.news.api;

import com.mirario.news.entity.AddressBean;
import com.mirario.news.entity.AdvBean;
import com.mirario.news.entity.AssoyBean;
import com.mirario.news.entity.AttentionBean;
import com.mirario.news.entity.BankCardBean;
import com.mirario.news.entity.BrandDetailBean;
import com.mirario.news.entity.CarBean;
import com.mirario.news.entity.CarDetails;
import com.mirario.news.entity.CarModel;
import com.mirario.news.entity.CarModelBean;
import com.mirario.news.entity.CarSelected;
import com.mirario.news.entity.CategoryBean;
import com.mirario.news.entity.CategorysBean;
import com.mirario.news.entity.City;
import com.mirario.news.entity.CommentBean;
import com.mirario.news.entity.DataDetailBean;
import com.mirario.news.entity.DemandData;
import com.mirario.news.entity.DemandDetails;
import com.mirario.news.entity.ExchangeLogItemBean;
import com.mirario.news.entity.FollowBean;
import com.mirario.news.entity.ForwardTopicBean;
import com.mirario.news.entity.GrowthBean;
import com.mirario.news.entity.HeadLineDetailBean;
import com.mirario.news.entity.InterestBean;
import com.mirario.news.entity.InviteDetailBean;
import com.mirario.news.entity.LetterBean;
import com.mirario.news.entity.ListBean;
import com.mirario.news.entity.LoginBean;
import com.mirario.news.entity.MediaCountBean;
import com.mirario.news.entity.MediaInfoBean;
import com.mirario.news.entity.MeetDetailBean;
import com.mirario.news.entity.MessageBean;
import com.mirario.news.entity.PayInfo;
import com.mirario.news.entity.PointBean;
import com.mirario.news.entity.PraiseBean;
import com.mirario.news.entity.ProductBean;
import com.mirario.news.entity.PropertyBean;
import com.mirario.news.entity.ProviceBean;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.entity.SkillDetailBean;
import com.mirario.news.entity.TopicBean;
import com.mirario.news.entity.TopicDetailBean;
import com.mirario.news.entity.UploadBean;
import com.mirario.news.entity.UserBean;
import com.mirario.news.entity.VersionBean;
import com.mirario.news.entity.VideoAuthBean;
import com.mirario.news.entity.VideoBean;
import com.mirario.news.entity.VideoUploadBean;
import com.mirario.news.entity.VtopicDetailBean;
import com.mirario.news.entity.WalletBean;
import com.mirario.news.entity.WithdrawBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation at runtime from these annotations, so a method's signature is
 * its whole contract. A relative path is resolved against the base URL of the Retrofit instance
 * that creates the service. Each body map goes through whatever converter that instance registers,
 * so keys and value types must match what the server expects; no field is checked here. Several
 * paths are bound more than once: xianji-list backs getDemandList, getRecommendList and
 * getDataList, special/category backs both getChannelList and getInterestList with different
 * result types, and favorites, unfavorites, collect-subject and my-reply-subject-list each appear
 * twice. Changing one of these paths can affect more than one screen.
 */
public interface ApiService {

    //编辑专揽
    @POST("manager/special/edit")
    Call<Result> editEassy(@Body Map<String, String> infoMap);
    //编辑头条
    @POST("manager/special/edit-weitt")
    Call<Result> editHeadLine(@Body Map<String, Object> InfoMap);
    //编辑视频
    @POST("manager/special/edit-video")
    Call<Result> editVideo(@Body Map<String, String> infoMap);

    //是否能发头条
    @POST("manager/special/is-count-full")
    Call<Result> isReleaseTT(@Body Map<String, String> infoMap);
    //权限判断-阿里云视频结果上传
    @POST("manager/special/is-video-count-full")
    Call<Result> isReleaseVideo(@Body Map<String, String> infoMap);

    //获取频道列表
    @POST("special/category")
    Call<Result<List<CategorysBean>>> getChannelList(@Body Map<String, String> infoMap);
    //获取专栏列表
    @POST("manager/special/category")
    Call<Result<List<CategorysBean>>> getClassifyList(@Body Map<String, String> infoMap);
    //获取手机验证码
    @POST("check/mobile-code")
    Call<Result> getMobileCode(@Body Map<String, String> infoMap);
    //上传视频图片信息
    @Multipart
    @POST("check/upload-fm")
    Call<Result<UploadBean>> uploadVideoAndTouTiaoPhoto(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> map);
    //上传文章信息
    @Multipart
    @POST("check/upload")
    Call<Result<UploadBean>> uploadAssoyPhoto(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> map);

    /**
     * Sends one file as a multipart request. The MultipartBody.Part is passed without a part name
     * because the caller builds it with its own form-data name and filename. The token goes as a
     * separate text part named "token", so the caller must wrap the token string in a RequestBody
     * first. The reply is read into Result<UploadBean>, so the caller can read back what the
     * server stored. Unlike uploadVideoAndTouTiaoPhoto and uploadAssoyPhoto, this method takes no
     * part map, so any field other than the file and token cannot be sent through it.
     */
    @Multipart
    @POST("manager/basic/uploadtest")
    Call<Result<UploadBean>> uploadPhoto(@Part MultipartBody.Part file, @Part("token") RequestBody description);

    /**
     * Same two-part shape as uploadPhoto, a caller-named file part plus a "token" text part, but
     * sent to the forum upload path. Files uploaded here can be removed again with
     * deleteForumAnnex, which takes its own field map. Both calls need the token, because the
     * request carries no other credential that this interface can show.
     */
    @Multipart
    @POST("manager/forum/file-uploads")
    Call<Result<UploadBean>> uploadForumPhoto(@Part MultipartBody.Part file, @Part("token") RequestBody description);

    /**
     * Same file-plus-token multipart shape as uploadPhoto, sent to check/upload-file for demand
     * attachments. The extra spaces in the parameter list do not affect the request. The reply is
     * read into Result<UploadBean> like the other uploads, so callers can handle every upload
     * response with the same code.
     */
    @Multipart
    @POST("check/upload-file")
    Call<Result<UploadBean>> uploadDemandPhoto(@Part  MultipartBody.Part file,  @Part("token") RequestBody description);

    //上传钱包信息
    @Multipart
    @POST("check/upload-rz")
    Call<Result<UploadBean>> uploadwalletPhoto(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> map);


    //验证手机号
    @POST("check/ismobile")
    Call<Result> checkPhoneStatus(@Body Map<String, String> infoMap);
    //登录
    @POST("autologin")
    Call<Result<LoginBean>> login(@Body Map<String, String> infoMap);

    //第三方登录
    @POST("otherlogin")
    Call<Result<LoginBean>> otherLogin(@Body Map<String, String> infoMap);

    //二维码登录
    @POST("check/qrcode-login")
    Call<Result> qrcodeLogin(@Body Map<String, String> infoMap);

    //发帖子
    @POST("special/replys")
    Call<Result> reply(@Body Map<String, String> infoMap);

    //帖子检举
    @POST("feedback")
    Call<Result> report(@Body Map<String, String> infoMap);

    //修改手机号
    @POST("manager/basic/mobile-edit")
    Call<Result> changePhone(@Body Map<String, String> infoMap);

    //修改密码
    @POST("manager/basic/reset")
    Call<Result> changePassword(@Body Map<String, String> infoMap);

    //退出登录
    @POST("manager/basic/logoff")
    Call<Result> logoutApp(@Body Map<String, String> infoMap);

    //领取优惠券信息
    @POST("manager/personal/invit")
    Call<Result<InviteDetailBean>> downloadCouponInfo(@Body Map<String, String> infoMap);

    //微信优惠券支付
    @POST("manager/forum/coupon-pay-sign")
    Call<Result> couponPay(@Body Map<String, String> infoMap);

    //推送id相关
    @POST("manager/basic/jpush")
    Call<Result> getJpushInfo(@Body Map<String, String> infoMap);

    //退出推送id
    @POST("manager/basic/logout")
    Call<Result> unRigistJpush(@Body Map<String, String> infoMap);

    //获取钱包信息
    @POST("manager/fund/total")
    Call<Result<WalletBean>> getWalletInfo(@Body Map<String, String> infoMap);

    //获取银行卡钱包信息
    @POST("manager/fund/bankce")
    Call<Result<BankCardBean>> getBankCardInfo(@Body Map<String, String> infoMap);

    //实名认证
    @POST("manager/fund/idcard")
    Call<Result> realName(@Body Map<String, String> infoMap);

    //添加微信、支付宝信息
    @POST("manager/fund/infopay")
    Call<Result> addWxAliInfo(@Body Map<String, String> infoMap);

    //添加银行卡
    @POST("manager/fund/bank")
    Call<Result> addBankCard(@Body Map<String, String> infoMap);

    //个人提现
    @POST("manager/fund/zl-cash")
    Call<Result> withdrawForm(@Body Map<String, String> infoMap);

    //获取物品兑换信息
    @POST("manager/topic/excharge")
    Call<Result> exchangeGift(@Body Map<String, String> infoMap);

    //提现记录
    @POST("manager/fund/zl-cash-log")
    Call<Result<List<WithdrawBean>>> getDataWithdrawList(@Body Map<String, String> infoMap);

    //兑换列表
    @POST("manager/topic/growth-excharge-log")
    Call<Result<List<ExchangeLogItemBean>>> getGrowthLogList(@Body Map<String, String> infoMap);

    //获取兑换地址
    @POST("manager/topic/address")
    Call<Result<AddressBean>> getExchangeAddress(@Body Map<String, String> infoMap);

    //发布专揽相关
    @POST("manager/special/create")
    Call<Result> releaseAssoy(@Body Map<String, String> infoMap);

    //获取专栏详情
    @POST("special/details")
    Call<Result<AssoyBean>> getAssoyDetail(@Body Map<String, String> infoMap);

    //获取专栏批论布局列表
    @POST("special/reply-lists")
    Call<Result<List<CommentBean>>> getReplyList(@Body Map<String, String> infoMap);
    //获取专栏点赞列表
    @POST("special/praise-lists")
    Call<Result<List<PraiseBean>>> getPraiseList(@Body Map<String, String> infoMap);
    //评论区评论点赞
    @POST("special/praise")
    Call<Result> setLike(@Body Map<String, String> infoMap);


    //发布视频
    @POST("manager/special/create-video")
    Call<Result> releaseVideo(@Body Map<String, String> infoMap);

    //获取视频专栏
    @POST("special/video-details")
    Call<Result<VideoBean>> getVideoDetail(@Body Map<String, String> infoMap);

    //获取需求分类数据
    @POST("demand/category")
    Call<Result<List<PropertyBean>>> getDemandCategory();

    //发布头条
    @POST("manager/special/create-weitt")
    Call<Result> releaseWeiTT(@Body Map<String, Object> infoMap);

    //获取头条详情
    @POST("special/toutiao-details")
    Call<Result<HeadLineDetailBean>> getHeadLineDetail(@Body Map<String, String> infoMap);

    //获取问答分类
    @POST("manager/forum/wenda-category")
    Call<Result<CategoryBean>> getWendaCategoryList(@Body Map<String, String> infoMap);

    //发布问答
    @POST("manager/forum/wenda-create")
    Call<Result> releaseWenda(@Body Map<String, String> infoMap);

    //获取需求列表
    @POST("xianji-list")
    Call<Result<List<RecommendListBean>>> getDemandList(@Body Map<String, String> infoMap);

    //获取问答详情
    @POST("forum/wenda-details")
    Call<Result<DataDetailBean>> getQADetails(@Body Map<String, String> infoMap);

    //收藏
    @POST("manager/personal/favorites")
    Call<Result> collect(@Body Map<String, String> infoMap);

    //问答收藏
    @POST("manager/forum/collect-subject")
    Call<Result> collectQA(@Body Map<String, String> infoMap);

    //资源收藏
    @POST("manager/forum/collect-subject")
    Call<Result> forumCollect(@Body Map<String, String> infoMap);

    //资源取消收藏
    @POST("manager/forum/delete-collect")
    Call<Result> forumCancelCollect(@Body Map<String, String> infoMap);

    //资源点赞
    @POST("manager/forum/praise-subject")
    Call<Result> forumPraise(@Body Map<String, String> infoMap);

    //问答求回复
    @POST("manager/forum/reply")
    Call<Result> forumReply(@Body Map<String, String> infoMap);

    //问答编辑页面获取数据
    @POST("manager/forum/edit-details")
    Call<Result<DataDetailBean>> getForumEditDetails(@Body Map<String, String> infoMap);

    //问答编辑
    @POST("manager/forum/edit")
    Call<Result> editData(@Body Map<String, String> infoMap);

    //问答编辑提问题获取数据
    @POST("manager/forum/edit-wenda")
    Call<Result> editQuiz(@Body Map<String, String> infoMap);

    //删除问答
    @POST("manager/forum/delete-wenda")
    Call<Result> deleteQuiz(@Body Map<String, String> infoMap);

    //问答编辑提问题保存提交
    @POST("manager/forum/edit-wenda-reply")
    Call<Result> editAsk(@Body Map<String, String> infoMap);

    //问答回复专家
    @POST("manager/forum/wenda-reply")
    Call<Result> replyWenda(@Body Map<String, String> infoMap);

    //评论点赞
    @POST("manager/forum/praise-reply")
    Call<Result> forumReplyPraise(@Body Map<String, String> infoMap);

    //评论删除点赞
    @POST("manager/forum/delete-reply-praise")
    Call<Result> deletePraiseWenda(@Body Map<String, String> infoMap);

    //获取零时收藏列表数据
    @POST("manager/personal/my-favorites")
    Call<Result<List<RecommendListBean>>> getMyCollectList(@Body Map<String, String> infoMap);

    //获取最近阅读列表
    @POST("manager/personal/my-history")
    Call<Result<List<RecommendListBean>>> getHistoryList(@Body Map<String, String> infoMap);

    //删除最近阅读列表
    @POST("manager/personal/del-history")
    Call<Result> deleteHistory(@Body Map<String, String> infoMap);

    //提交感兴趣领域
    @POST("manager/personal/field")
    Call<Result> commitInterest(@Body Map<String, Object> infoMap);

    //获取所有的频道
    @POST("manager/personal/fieldlist")
    Call<Result<List<CategorysBean>>> getFieldList(@Body Map<String, String> infoMap);

    //针对获取所有的频道添加频道
    @POST("manager/personal/add-field")
    Call<Result> editChannel(@Body Map<String, Object> infoMap);

    //获取属性分类
    @POST("achieve/category")
    Call<Result<List<PropertyBean>>> getResultCategory();

    //发布成果
    @POST("manager/achieve/create")
    Call<Result> releaseResult(@Body Map<String, String> infoMap);

    //成果留言
    @POST("achieve/create-msg")
    Call<Result> createResultMsg(@Body Map<String, String> infoMap);

    //编辑成果
    @POST("manager/achieve/edit")
    Call<Result> editResult(@Body Map<String, String> infoMap);

    //根据id获取成果结果信息
    @POST("achieve/details")
    Call<Result<DataDetailBean>> getResultDetail(@Body Map<String, String> infoMap);

    //获取首页搜索热词
    @POST("search/hotword")
    Call<Result<List<String>>> getSearchHotWord(@Body Map<String, String> infoMap);

    //获取首页搜索热词下方列表
    @POST("search/list")
    Call<Result<List<RecommendListBean>>> getSearchList(@Body Map<String, String> infoMap);

    //获取搜索联想词
    @POST("search/relateword")
    Call<Result<List<String>>> getSearchRelateWord(@Body Map<String, String> infoMap);
    
    //成果求回复
    @POST("manager/achieve/achieve-ask")
    Call<Result<List<RecommendListBean>>> getConsultationResult(@Body Map<String, String> infoMap);

    //获取媒体信息
    @POST("media/info")
    Call<Result<MediaInfoBean>> getMediaInfo(@Body Map<String, String> infoMap);

    //获取推荐流
    @POST("xianji-list")
    Call<Result<List<RecommendListBean>>> getRecommendList(@Body Map<String, String> infoMap);

    //获取媒体列表
    @POST("media/lists")
    Call<Result<List<ListBean>>> getMediaList(@Body Map<String, String> infoMap);

    //获取用户信息
    @POST("manager/user-info")
    Call<Result<UserBean>> getUserInfo(@Body Map<String, String> infoMap);

    //完善用户信息
    @POST("manager/basic/perfect-info")
    Call<Result> perfectInfo(@Body Map<String, String> infoMap);
    //获取帖子专家列表
    @POST("forum/reply-lists")
    Call<Result<List<CommentBean>>> forumReplyList(@Body Map<String, String> infoMap);

    //获取帖子关联商品
    @POST("product/related-list")
    Call<Result<List<ListBean>>> getRelatedList(@Body Map<String, String> infoMap);

    //获取产品列表
    @POST("product/list")
    Call<Result<List<ListBean>>> getProductList(@Body Map<String, String> infoMap);

    //获取产品详情
    @POST("product/details")
    Call<Result<ProductBean>> getProductDetail(@Body Map<String, String> infoMap);

    //获取帖子Talk列表
    @POST("topic/reply-lists")
    Call<Result<List<CommentBean>>> getReplayList(@Body Map<String, String> infoMap);

    //获取技能需求信息
    @POST("skill/details")
    Call<Result<SkillDetailBean>> getSkillDetails(@Body Map<String, String> infoMap);

    //获取资源详情
    @POST("forum/details")
    Call<Result<DataDetailBean>> getDataDetail(@Body Map<String, String> infoMap);

    //获取资源列表
    @POST("xianji-list")
    Call<Result<List<RecommendListBean>>> getDataList(@Body Map<String, String> infoMap);

    //供应需求详情
    @POST("demand/details")
    Call<Result<DemandDetails>> getDemandDetail(@Body Map<String, String> infoMap);

    //获取问答回复入口信息
    @POST("forum/wenda-reply-details")
    Call<Result<DataDetailBean>> replyDetail(@Body Map<String, String> infoMap);

    //获取展会分类
    @POST("zhanhui/category")
    Call<Result<List<PropertyBean>>> getMeetCategory(@Body Map<String, String> infoMap);

    //获取路演详情
    @POST("zhanhui/details")
    Call<Result<MeetDetailBean>> getMeetDetail(@Body Map<String, String> infoMap);

    //切换角色
    @POST("manager/topic/apply-change-identity")
    Call<Result> applyIdentity(@Body Map<String, String> infoMap);

    //点赞，收藏推荐发布跳转获取数据
    @POST("manager/topic/growth")
    Call<Result<GrowthBean>> getGrowthData(@Body Map<String, String> infoMap);

    //编辑企业信息
    @POST("manager/basic/perfect-company-info")
    Call<Result> editCompanyInfo(@Body Map<String, Object> infoMap);

    //供应需求中品牌汽车详情入口
    @POST("car/tag-zone-content")
    Call<Result<BrandDetailBean>> getCarDetail(@Body Map<String, String> infoMap);

    //查询轮播
    @POST("advert/list")
    Call<Result<AdvBean>> getAdv(@Body Map<String, String> infoMap);

    //轮播点击量 曝光量
    @GET
    Call<Result> setOnClickAdv(@Url String url);

    //轮播点击量 曝光量
    @GET
    Call<Result> exposure(@Url String url);

    //感兴趣
    @POST("manager/personal/media-follow")
    Call<Result> follow(@Body Map<String, String> infoMap);

    //汽车专区列表
    @POST("car/list-zone")
    Call<Result<CarDetails>> getCarListZone(@Body Map<String, String> infoMap);

    //供应需求中品牌列表
    @POST("car/list")
    Call<Result<CarBean>> getCarList(@Body Map<String, String> infoMap);

    //新车列表
    @POST("car/new-index")
    Call<Result<CarBean>> getNewCarList(@Body Map<String, String> infoMap);

    //分类列表
    @POST("car/brand-list")
    Call<Result<CarModel>> getCarModelList(@Body Map<String, String> infoMap);

    //品牌详情
    @POST("car/brand-details")
    Call<Result<CarSelected>> getCarModelData(@Body Map<String, String> infoMap);

    //品牌查询
    @POST("car/brand-cate")
    Call<Result<CarSelected>> getFilterCar(@Body Map<String, String> infoMap);

    //媒体作品数
    @POST("manager/basic/media-count")
    Call<Result<MediaCountBean>> getMediaCount(@Body Map<String, String> infoMap);

    //列表
    @POST("manager/special/my-list")
    Call<Result<List<RecommendListBean>>> getMyReleaseList(@Body Map<String, String> infoMap);

    //意见反馈
    @POST("recommend")
    Call<Result> feedback(@Body Map<String, Object> infoMap);

    //报价
    @POST("car/asking-price")
    Call<Result> getCarLowPrice(@Body Map<String, String> infoMap);

    //删除列表数据
    @POST("manager/special/del-list")
    Call<Result> deleteList(@Body Map<String, String> infoMap);
    //获取我关注的媒体列表
    @POST("manager/personal/media-my-follow")
    Call<Result<List<FollowBean>>> getMyFollowList(@Body Map<String, String> infoMap);

    //获取关注我的列表
    @POST("manager/personal/media-follow-me")
    Call<Result<List<FollowBean>>> getMediaFansList(@Body Map<String, String> infoMap);

    //发布需求
    @POST("manager/demand/create")
    Call<Result> releaseDemand(@Body Map<String, String> infoMap);

    //编辑需求
    @POST("manager/demand/edit")
    Call<Result> editDemand(@Body Map<String, String> infoMap);

    //获取需求编辑数据
    @POST("manager/demand/details")
    Call<Result<DemandData>> getEditDemandData(@Body Map<String, String> infoMap);

    //获取求购分类
    @POST("manager/forum/file-category-property")
    Call<Result<CategoryBean>> getDataForunList(@Body Map<String, String> infoMap);

    //保存提交
    @POST("manager/forum/create")
    Call<Result> releaseForum(@Body Map<String, String> infoMap);

    //删除资源附件
    @POST("manager/forum/upload-delete")
    Call<Result> deleteForumAnnex(@Body Map<String, String> infoMap);

    //关注的资讯列表
    @POST("xianji-list-myfollow")
    Call<Result<AttentionBean>> getAttentionList(@Body Map<String, String> infoMap);

    //求购删除
    @POST("manager/forum/delete")
    Call<Result> deleteForum(@Body Map<String, String> infoMap);

    /**
     * The path annotation sits above the comment, and Java allows a comment between an annotation
     * and the method it applies to, so the mapping still belongs to getMyCollectDataList. It
     * returns a list of RecommendListBean, the same item type as the other "my" lists here. Its
     * parameter is named params instead of infoMap, but it is still sent as the whole POST body.
     */
    @POST("manager/forum/my-collect")
    //我的资源收藏列表
    Call<Result<List<RecommendListBean>>> getMyCollectDataList(@Body Map<String, String> params);

    //我的资源消费列表
    @POST("manager/forum/my-buy-subjects")
    Call<Result<List<RecommendListBean>>> getMyBuyForumList(@Body Map<String, String> params);

    //取消收藏
    @POST("manager/personal/unfavorites")
    Call<Result> cancelCollect(@Body Map<String, String> infoMap);
    //评论列表
    @POST("manager/forum/my-reply-subject-list")
    Call<Result<List<RecommendListBean>>> getMyCommentDataList(@Body Map<String, String> infoMap);

    //点赞列表
    @POST("manager/forum/my-praise-subject-list")
    Call<Result<List<RecommendListBean>>> getMyPraiseDataList(@Body Map<String, String> infoMap);

    //金额列表
    @POST("manager/fund/media-cash-log")
    Call<Result<List<WithdrawBean>>> getMediaWithdrawList(@Body Map<String, String> infoMap);

    //创建提现记录
    @POST("manager/fund/media-cash")
    Call<Result> withdrawMedia(@Body Map<String, String> infoMap);

    //删除评论
    @POST("manager/forum/delete-reply")
    Call<Result> deleteReplyForum(@Body Map<String, String> infoMap);

    //我的求购发布列表
    @POST("manager/demand/my-demand")
    Call<Result<List<RecommendListBean>>> getMyReleaseDemand(@Body Map<String, String> infoMap);

    //我的需求消费列表
    @POST("manager/demand/my-tender")
    Call<Result<List<RecommendListBean>>> getMyTenderDemand(@Body Map<String, String> infoMap);

    //供应删除
    @POST("manager/demand/delete")
    Call<Result> deleteDemand(@Body Map<String, String> infoMap);

    //删除我的零时收藏列表
    @POST("manager/personal/unfavorites")
    Call<Result> cancelFavorite(@Body Map<String, String> infoMap);

    //我的评论删除
    @POST("manager/personal/delete-reply")
    Call<Result> cancelReply(@Body Map<String, String> infoMap);

    //我评论的列表
    @POST("manager/personal/my-replys")
    Call<Result<List<RecommendListBean>>> getMyCommentList(@Body Map<String, String> infoMap);

    //删除我的点赞列表
    @POST("manager/personal/del-praise")
    Call<Result> cancelPraise(@Body Map<String, String> infoMap);

    //我的点赞列表
    @POST("manager/personal/my-praise")
    Call<Result<List<RecommendListBean>>> getMyPraiseList(@Body Map<String, String> infoMap);

    //我回复的问答列表
    @POST("manager/forum/my-reply-subject-list")
    Call<Result<List<RecommendListBean>>> getReplyWendaList(@Body Map<String, String> infoMap);

    //获取成果列表
    @POST("manager/achieve/my-achieve")
    Call<Result<List<RecommendListBean>>> getMyReleaseResult(@Body Map<String, String> infoMap);

    //供应需求点赞成果收藏
    @POST("manager/personal/favorites")
    Call<Result> resultFavorites(@Body Map<String, String> infoMap);

    //删除成果项目
    @POST("manager/achieve/delete")
    Call<Result> deleteResult(@Body Map<String, String> infoMap);

    //积分记录
    @POST("manager/personal/media-point")
    Call<Result<PointBean>> getMyPoint(@Body Map<String, String> infoMap);

    //媒体积分
    @POST("manager/personal/point-apply")
    Call<Result<PointBean>> applyPoint(@Body Map<String, String> infoMap);

    //通知请求
    @POST("manager/message/notifi-list")
    Call<Result<List<MessageBean>>> getMessageList(@Body Map<String, String> infoMap);

    //我发起的私信列表
    @POST("manager/message/my-message-personal-list")
    Call<Result<List<LetterBean>>> getPrivateLetterList(@Body Map<String, String> infoMap);

    //私信内容列表
    @POST("manager/message/my-message-personal-detail")
    Call<Result<List<LetterBean>>> getPrivateLetterDetail(@Body Map<String, String> infoMap);

    //删除私信列表
    @POST("manager/message/delete-message-personal")
    Call<Result> deletePrivateLetter(@Body Map<String, String> infoMap);

    //发送私信内容
    @POST("manager/message/send-message-personal")
    Call<Result> sendPrivateLetter(@Body Map<String, String> infoMap);

    //添加绑定手机号
    @POST("manager/basic/supply-mobile")
    Call<Result> bindPhoneNum(@Body Map<String, String> infoMap);

    //发布话题
    @POST("manager/topic/create")
    Call<Result> createTopic(@Body Map<String, String> infoMap);

    //话题列表
    @POST("topic/details")
    Call<Result<List<TopicBean>>> getTopicList(@Body Map<String, String> infoMap);

    //话题分类
    @POST("topic/category")
    Call<Result<List<PropertyBean>>> getTopicCategory(@Body Map<String, String> infoMap);

    //我发布的话题列表
    @POST("manager/topic/my-topic")
    Call<Result<List<RecommendListBean>>> getMyReleaseTopic(@Body Map<String, String> infoMap);

    //我关注的话题列表
    @POST("manager/topic/myfollow")
    Call<Result<List<TopicDetailBean>>> getMyFollowTopic(@Body Map<String, String> infoMap);

    //话题参与者详情
    @POST("topic/mydetails")
    Call<Result<List<TopicBean>>> getMyJoinTopic(@Body Map<String, String> infoMap);

    //活动关注
    @POST("manager/topic/follow")
    Call<Result> followTopic(@Body Map<String, String> infoMap);

    //编辑话题
    @POST("manager/topic/edit")
    Call<Result> editTopic(@Body Map<String, String> infoMap);

    //相关话题详情
    @POST("vtopic/details")
    Call<Result<VtopicDetailBean>> getVtopicDetails(@Body Map<String, String> infoMap);

    //相关话题详情列表
    @POST("vtopic/topic-details")
    Call<Result<List<RecommendListBean>>> getTopicDetailList(@Body Map<String, String> infoMap);

    //活动流参数
    @POST("topic/related-detail")
    Call<Result<ForwardTopicBean>> getForwardDetail(@Body Map<String, String> infoMap);

    //获取话题详情
    @POST("topic/topic-details")
    Call<Result<TopicDetailBean>> getTopicDetail(@Body Map<String, String> infoMap);

    //完善需求首项搜索
    @POST("car/brand-to-cate")
    Call<Result<List<CarModelBean>>> getCarBrandClassifyList(@Body Map<String, String> infoMap);

    //完善需求区域选择
    @POST("car/area-list")
    Call<Result<List<City>>> getCarAreaList(@Body Map<String, String> infoMap);

    //话题/路演/峰会参与置顶
    @POST("manager/topic/istop")
    Call<Result> setTopTopic(@Body Map<String, String> infoMap);

    //话题/路演/峰会参与
    @POST("demand/tender")
    Call<Result> tenderDemand(@Body Map<String, String> infoMap);

    //阿里云视频授权凭证
    @POST("manager/personal/client-get-ali-upload-auth")
    Call<Result<VideoUploadBean>> getVideoAuth(@Body Map<String, String> infoMap);

    //上报停留时长
    @POST("manager/personal/add-user-visit-log")
    Call<Result> postStayTime(@Body Map<String, String> infoMap);

    //阿里云视频
    @POST("special/alivod")
    Call<Result<VideoAuthBean>> getAliyunVideoData(@Body Map<String, String> infoMap);

    //版本更新
    @POST("version")
    Call<Result<VersionBean>> getAppVersion(@Body Map<String, String> infoMap);

    //图形验证码
    @GET("check/verify")
    Call<Result> getTuXingCode(@Query("mobile") String mobile);

    //微信支付获取签名
    @POST("manager/forum/wx-pay-sign")
    Call<Result<PayInfo>> getWXPayInfo(@Body Map<String, String> infoMap);

    //获取地区数据
    @POST("areajson")
    Call<Result<List<ProviceBean>>> getAreaInfo();

    //获取兴趣分类列表
    @POST("special/category")
    Call<Result<List<InterestBean>>> getInterestList(@Body Map<String, String> infoMap);
}
