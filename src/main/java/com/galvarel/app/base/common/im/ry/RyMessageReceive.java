/*
 * Routes incoming RongCloud messages through two listeners that are registered separately.
 * textMessageListener, added by addTextMessageListener, fans each text message out to the
 * chat-room listener and to any of five per-room listeners whose configured room id equals the
 * message target. chatMessageListener, added by setChatMsgCallback, converts text messages from
 * joined rooms into ChatMsgBody for the consumer. It also logs each received message type and
 * records the last message id. Until init runs, selfTargetId is null and compares as the string
 * "null".
 */
package com.galvarel.app.base.common.im.ry;

import android.content.Context;

import com.galvarel.app.base.baselib.data.live.ChatMsgBody;
import com.galvarel.app.base.score.log.ScoreLogUtils;
import com.scorenet.sncomponent.loglib.Logan;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.ReceivedProfile;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.text.SimpleDateFormat;

import unnamed.ChatMessageConsumer;
import unnamed.ChatMessageConverter;
import unnamed.ChatRoomManager;
import unnamed.ChatRoomMessageListener;
import unnamed.Constants2;
import unnamed.DateUtil;
import unnamed.FifthRoomMessageListener;
import unnamed.FourthRoomMessageListener;
import unnamed.MainRoomMessageListener;
import unnamed.RoomIdConfig;
import unnamed.RyChatRoomHelper;
import unnamed.SecondRoomMessageListener;
import unnamed.ThirdRoomMessageListener;

/**
 * 融云消息监听
 */
public class RyMessageReceive {

    /**
     * Created when the class loads, so getInstance normally finds it already set and skips the
     * lock.
     */
    private static volatile RyMessageReceive instance = new RyMessageReceive();
    private ChatMessageConsumer chatMsgCallback;
    /**
     * Text messages whose target id equals this value are kept away from the chat consumer.
     */
    private String selfTargetId;
    private Context context;
    /**
     * Local message id of the latest message seen by chatMessageListener, whatever its type.
     */
    private int lastMessageId;

    private MainRoomMessageListener mainRoomListener;
    private ChatRoomMessageListener chatRoomMessageListener;
    private SecondRoomMessageListener secondRoomListener;
    private ThirdRoomMessageListener thirdRoomListener;
    private FourthRoomMessageListener fourthRoomListener;
    private FifthRoomMessageListener fifthRoomListener;
    /**
     * Only text content is handled here, and every other content type is ignored. The per-room
     * setters below only store listeners; delivery starts after addTextMessageListener.
     */
    private OnReceiveMessageWrapperListener textMessageListener = new OnReceiveMessageWrapperListener() {
        @Override
        public void onReceivedMessage(Message message, ReceivedProfile left) {
            if (message != null && message.getContent() instanceof TextMessage) {
                TextMessage textMessage = (TextMessage) message.getContent();
                // Each check builds a new RyChatRoomHelper through isChatRoomTarget.
                if (chatRoomMessageListener != null && RyMessageReceive.isChatRoomTarget(message.getTargetId())) {
                    chatRoomMessageListener.onMessage(message.getUId(), textMessage.getContent());
                }

                // Room ids are converted with String.valueOf before comparing with the target id
                // string. For example, a main room id of 1001 matches target "1001". The checks
                // are independent rather than else-if, so a target matching several configured ids
                // reaches each of those listeners.
                if (String.valueOf(RoomIdConfig.getInstance().getMainRoomId()).equals(message.getTargetId())) {
                    if (mainRoomListener != null) {
                        mainRoomListener.onMessage(message.getTargetId(), textMessage.getContent());
                    }
                }
                if (String.valueOf(RoomIdConfig.getInstance().getSecondRoomId()).equals(message.getTargetId())) {
                    if (secondRoomListener != null) {
                        secondRoomListener.onMessage(message.getTargetId(), textMessage.getContent());
                    }
                }
                if (String.valueOf(RoomIdConfig.getInstance().getThirdRoomId()).equals(message.getTargetId())) {
                    if (thirdRoomListener != null) {
                        thirdRoomListener.onMessage(message.getTargetId(), textMessage.getContent());
                    }
                }
                if (String.valueOf(RoomIdConfig.getInstance().getFourthRoomId()).equals(message.getTargetId())) {
                    if (fourthRoomListener != null) {
                        fourthRoomListener.onMessage(message.getTargetId(), textMessage.getContent());
                    }
                }
                if (String.valueOf(RoomIdConfig.getInstance().getFifthRoomId()).equals(message.getTargetId())) {
                    if (fifthRoomListener != null) {
                        fifthRoomListener.onMessage(message.getTargetId(), textMessage.getContent());
                    }
                }
            }
        }
    };
    private OnReceiveMessageWrapperListener chatMessageListener = new OnReceiveMessageWrapperListener() {
        @Override
        public void onReceivedMessage(Message message, ReceivedProfile left) {
            Logan.d("RyMessageReceive", "聊天室/Receive", "融云收到消息/");

            // Only text messages pass this gate, and only when the target is not selfTargetId and
            // ChatRoomManager reports that room as joined. Such messages are written to the chat
            // log even when no consumer is set.
            if (message.getContent() instanceof TextMessage && !String.valueOf(selfTargetId).equals(message.getTargetId())) {
                boolean isJoinSuccess = ChatRoomManager.getInstance().isJoinSuccess(message.getTargetId());
                if (isJoinSuccess) {
                    ScoreLogUtils.writeChatLog(message.getUId(), ((TextMessage) message.getContent()).getContent());
                    if (chatMsgCallback != null) {
                        ChatMsgBody chatMsgBody = ChatMessageConverter.convert(message);
                        // Messages the converter returns null for are not delivered.
                        if (chatMsgBody != null) {
                            // The toString call is guarded so a failure while logging cannot stop
                            // delivery to the consumer.
                            try {
                                Logan.d("RyMessageReceive", "聊天室/Receive", "融云收到消息/content=" + chatMsgBody.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            chatMsgCallback.accept(chatMsgBody);
                        }
                    }
                }
            }

            // This logging runs for every message, including those filtered out above, and covers
            // five content types. A new SimpleDateFormat is built for each text message.
            if (message.getContent() instanceof TextMessage) {
                TextMessage textMessage = (TextMessage) message.getContent();
                Logan.d("RyMessageReceive", "" + DateUtil.format(message.getSentTime(), new SimpleDateFormat(Constants2.DATE_TIME_PATTERN)) + "-收到文本消息: " + textMessage.getContent());
            } else if (message.getContent() instanceof ImageMessage) {
                ImageMessage imageMessage = (ImageMessage) message.getContent();
                Logan.d("RyMessageReceive", "收到图片消息, Uri --> " + imageMessage.getThumUri() + '\n');
            } else if (message.getContent() instanceof VoiceMessage) {

                VoiceMessage voiceMessage = (VoiceMessage) message.getContent();
                Logan.d("RyMessageReceive", "收到语音消息,Uri --> " + voiceMessage.getUri());
                Logan.d("RyMessageReceive", "语音消息时长: " + voiceMessage.getDuration() + '\n');
            } else if (message.getContent() instanceof FileMessage) {
                FileMessage fileMessage = (FileMessage) message.getContent();
                Logan.d("RyMessageReceive", "服务端 Uri --> " + fileMessage.getFileUrl() + '\n');
            } else if (message.getContent() instanceof CustomizeMessage) {
                CustomizeMessage customizeMessage = (CustomizeMessage) message.getContent();
                Logan.d("RyMessageReceive", "成功发送自定义消息，它的时间戳: " + customizeMessage.getSendTime());
                Logan.d("RyMessageReceive", "自定义消息的内容: " + customizeMessage.getContent() + '\n');
            }
            // Updated for every message this listener receives, regardless of type or whether it
            // was delivered.
            setLastMessageId(message.getMessageId());
        }
    };

    private RyMessageReceive() {
    }

    public static RyMessageReceive getInstance() {

        if (instance == null) {
            synchronized (RyMessageReceive.class) {
                if (instance == null) {
                    instance = new RyMessageReceive();
                }
            }
        }
        return instance;
    }

    public void init(String selfTargetId, Context context) {
        this.selfTargetId = selfTargetId;
        // The application context is kept rather than the passed one, so a passed Activity is not
        // retained.
        this.context = context.getApplicationContext();
    }

    public static boolean isChatRoomTarget(String targetId) {
        return new RyChatRoomHelper().isChatRoom(targetId);
    }

    private void setLastMessageId(int messageId) {
        this.lastMessageId = messageId;
    }

    public void setFifthRoomListener(FifthRoomMessageListener fifthRoomListener) {
        this.fifthRoomListener = fifthRoomListener;
    }

    public void setMainRoomListener(MainRoomMessageListener mainRoomListener) {
        this.mainRoomListener = mainRoomListener;
    }

    public void setChatMsgCallback(ChatMessageConsumer chatMsgCallback) {
        // The SDK registration happens here, so the consumer only starts receiving after this
        // call. removeChatMessageListener unregisters the listener but leaves this field set.
        RongIMClient.addOnReceiveMessageListener(chatMessageListener);
        this.chatMsgCallback = chatMsgCallback;
    }

    public void setThirdRoomListener(ThirdRoomMessageListener thirdRoomListener) {
        this.thirdRoomListener = thirdRoomListener;
    }

    public void setSecondRoomListener(SecondRoomMessageListener secondRoomListener) {
        this.secondRoomListener = secondRoomListener;
    }

    public void setChatRoomMessageListener(ChatRoomMessageListener chatRoomMessageListener) {
        this.chatRoomMessageListener = chatRoomMessageListener;
    }

    public void setFourthRoomListener(FourthRoomMessageListener fourthRoomListener) {
        this.fourthRoomListener = fourthRoomListener;
    }

    public void addTextMessageListener() {
        RongIMClient.addOnReceiveMessageListener(textMessageListener);
    }

    public void removeChatMessageListener() {
        RongIMClient.removeOnReceiveMessageListener(chatMessageListener);
    }

    public void removeTextMessageListener() {
        RongIMClient.removeOnReceiveMessageListener(textMessageListener);
    }
}
