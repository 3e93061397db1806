package com.zenvetix.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageProtos {
    private static Descriptors.Descriptor internal_static_message_Message_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_message_Message_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {"\n\rmessage.proto\u0012\u0007message\u001a\nbody.proto\"\u0091\u0003\n\u0007Message\u0012\n\n\u0002id\u0018\u0001 \u0001(\u0005\u0012\f\n\u0004type\u0018\u0002 \u0001(\u0005\u0012\f\n\u0004lang\u0018\u0003 \u0001(\u0005\u0012\u0014\n\fmajorVersion\u0018\u0004 \u0001(\u0005\u0012\u0014\n\fminorVersion\u0018\u0005 \u0001(\u0005\u0012\u000f\n\u0007version\u0018\u0006 \u0001(\t\u0012\u0010\n\bplatform\u0018\u0007 \u0001(\u0005\u0012\u0012\n\nframeIndex\u0018\n \u0001(\u0003\u0012\u0016\n\u000esendTimeMillis\u0018\u000b \u0001(\u0003\u0012\u0019\n\u0011receiveTimeMillis\u0018\f \u0001(\u0003\u0012\u0011\n\tsendDelay\u0018\r \u0001(\u0005\u0012\u001b\n\u0004body\u0018\u000e \u0001(\u000b2\r.message.Body\u0012\u001d\n\u0006bodies\u0018\u000f \u0003(\u000b2\r.message.Body\u0012\f\n\u0004name\u0018\u0014 \u0001(\t\u0012\u0010\n\bpassword\u0018\u0015 \u0001(\t\u0012\u000e\n\u0006notice\u0018\u0016 \u0001(\t\u0012\u0013\n\u000bdeviceToken\u0018\u0017 \u0001(\t\u0012\u0011\n\tuserToken\u0018", "\u0018 \u0001(\t\u0012\r\n\u0005stamp\u0018\u0019 \u0001(\t\u0012\f\n\u0004cert\u0018\u001a \u0001(\t*\u0004\b2\u0010dB \n\u000fcom.wsw.messageB\rMessageProtos"};

        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                MessageProtos.descriptor = root;
                internal_static_message_Message_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
                internal_static_message_Message_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_message_Message_descriptor, new String[]{"Id", "Type", "Lang", "MajorVersion", "MinorVersion", "Version", "Platform", "FrameIndex", "SendTimeMillis", "ReceiveTimeMillis", "SendDelay", "Body", "Bodies", "Name", "Password", "Notice", "DeviceToken", "UserToken", "Stamp", "Cert"}, Message.class, Message.Builder.class);
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{BodyProtos.getDescriptor()}, assigner);
    }

    private MessageProtos() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static final class Message extends GeneratedMessage.ExtendableMessage<Message> implements MessageProtos.MessageOrBuilder {
        public static final int ID_FIELD_NUMBER = 1;
        public static final int TYPE_FIELD_NUMBER = 2;
        public static final int LANG_FIELD_NUMBER = 3;
        public static final int MAJORVERSION_FIELD_NUMBER = 4;
        public static final int MINORVERSION_FIELD_NUMBER = 5;
        public static final int VERSION_FIELD_NUMBER = 6;
        public static final int PLATFORM_FIELD_NUMBER = 7;
        public static final int FRAMEINDEX_FIELD_NUMBER = 10;
        public static final int SENDTIMEMILLIS_FIELD_NUMBER = 11;
        public static final int RECEIVETIMEMILLIS_FIELD_NUMBER = 12;
        public static final int SENDDELAY_FIELD_NUMBER = 13;
        public static final int BODY_FIELD_NUMBER = 14;
        public static final int BODIES_FIELD_NUMBER = 15;
        public static final int NAME_FIELD_NUMBER = 20;
        public static final int PASSWORD_FIELD_NUMBER = 21;
        public static final int NOTICE_FIELD_NUMBER = 22;
        public static final int DEVICETOKEN_FIELD_NUMBER = 23;
        public static final int USERTOKEN_FIELD_NUMBER = 24;
        public static final int STAMP_FIELD_NUMBER = 25;
        public static final int CERT_FIELD_NUMBER = 26;
        private static final long serialVersionUID = 0L;

        private final static MessageProtos.Message defaultInstance = new Message(true);

        static {
            defaultInstance.initFields();
        }

        private int bitField0_;
        private int id_;
        private int type_;
        private int lang_;
        private int majorVersion_;
        private int minorVersion_;
        private Object version_;
        private int platform_;
        private long frameIndex_;
        private long sendTimeMillis_;
        private long receiveTimeMillis_;
        private int sendDelay_;
        private BodyProtos.Body body_;
        private List<BodyProtos.Body> bodies_;
        private Object name_;
        private Object password_;
        private Object notice_;
        private Object deviceToken_;
        private Object userToken_;
        private Object stamp_;
        private Object cert_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;

        private Message(GeneratedMessage.ExtendableBuilder<MessageProtos.Message, ?> builder) {
            super(builder);
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
        }

        private Message(boolean noInit) {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
        }

        public static MessageProtos.Message getDefaultInstance() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return MessageProtos.internal_static_message_Message_descriptor;
        }

        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return MessageProtos.internal_static_message_Message_fieldAccessorTable;
        }

        public static MessageProtos.Message parseFrom(
                ByteString data) throws InvalidProtocolBufferException {
            return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
        }

        public static MessageProtos.Message parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return ((Builder) newBuilder().mergeFrom(data, extensionRegistry))
                    .buildParsed();
        }

        public static MessageProtos.Message parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
        }

        public static MessageProtos.Message parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return ((Builder) newBuilder().mergeFrom(data, extensionRegistry))
                    .buildParsed();
        }

        public static MessageProtos.Message parseFrom(InputStream input)
                throws IOException {
            return ((Builder) newBuilder().mergeFrom(input)).buildParsed();
        }

        public static MessageProtos.Message parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return ((Builder) newBuilder().mergeFrom(input, extensionRegistry))
                    .buildParsed();
        }

        public static MessageProtos.Message parseDelimitedFrom(InputStream input)
                throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        public static MessageProtos.Message parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        public static MessageProtos.Message parseFrom(CodedInputStream input)
                throws IOException {
            return ((Builder) newBuilder().mergeFrom(input)).buildParsed();
        }

        public static MessageProtos.Message parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        public static Builder newBuilder() {
            return MessageProtos.Message.Builder.create();
        }

        public static Builder newBuilder(MessageProtos.Message prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public MessageProtos.Message getDefaultInstanceForType() {
            return defaultInstance;
        }

        public boolean hasId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public int getId() {
            return id_;
        }

        public boolean hasType() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public int getType() {
            return type_;
        }

        public boolean hasLang() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public int getLang() {
            return lang_;
        }

        public boolean hasMajorVersion() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public int getMajorVersion() {
            return majorVersion_;
        }

        public boolean hasMinorVersion() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        public int getMinorVersion() {
            return minorVersion_;
        }

        public boolean hasVersion() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        public String getVersion() {
            Object ref = version_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (Internal.isValidUtf8(bs)) {
                    version_ = s;
                }

                return s;
            }
        }

        private ByteString getVersionBytes() {
            Object ref = version_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                version_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasPlatform() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        public int getPlatform() {
            return platform_;
        }

        public boolean hasFrameIndex() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        public long getFrameIndex() {
            return frameIndex_;
        }

        public boolean hasSendTimeMillis() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }

        public long getSendTimeMillis() {
            return sendTimeMillis_;
        }

        public boolean hasReceiveTimeMillis() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }

        public long getReceiveTimeMillis() {
            return receiveTimeMillis_;
        }

        public boolean hasSendDelay() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }

        public int getSendDelay() {
            return sendDelay_;
        }

        public boolean hasBody() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }

        public BodyProtos.Body getBody() {
            return body_;
        }

        public BodyProtos.BodyOrBuilder getBodyOrBuilder() {
            return body_;
        }

        public List<BodyProtos.Body> getBodiesList() {
            return bodies_;
        }

        public List<? extends BodyProtos.BodyOrBuilder>
        getBodiesOrBuilderList() {
            return bodies_;
        }

        public int getBodiesCount() {
            return bodies_.size();
        }

        public BodyProtos.Body getBodies(int index) {
            return bodies_.get(index);
        }

        public BodyProtos.BodyOrBuilder getBodiesOrBuilder(
                int index) {
            return bodies_.get(index);
        }

        public boolean hasName() {
            return ((bitField0_ & 0x00001000) == 0x00001000);
        }

        public String getName() {
            Object ref = name_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (Internal.isValidUtf8(bs)) {
                    name_ = s;
                }

                return s;
            }
        }

        private ByteString getNameBytes() {
            Object ref = name_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                name_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasPassword() {
            return ((bitField0_ & 0x00002000) == 0x00002000);
        }

        public String getPassword() {
            Object ref = password_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (Internal.isValidUtf8(bs)) {
                    password_ = s;
                }

                return s;
            }
        }

        private ByteString getPasswordBytes() {
            Object ref = password_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                password_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasNotice() {
            return ((bitField0_ & 0x00004000) == 0x00004000);
        }

        public String getNotice() {
            Object ref = notice_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (Internal.isValidUtf8(bs)) {
                    notice_ = s;
                }

                return s;
            }
        }

        private ByteString getNoticeBytes() {
            Object ref = notice_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                notice_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasDeviceToken() {
            return ((bitField0_ & 0x00008000) == 0x00008000);
        }

        public String getDeviceToken() {
            Object ref = deviceToken_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (Internal.isValidUtf8(bs)) {
                    deviceToken_ = s;
                }

                return s;
            }
        }

        private ByteString getDeviceTokenBytes() {
            Object ref = deviceToken_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                deviceToken_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasUserToken() {
            return ((bitField0_ & 0x00010000) == 0x00010000);
        }

        public String getUserToken() {
            Object ref = userToken_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (Internal.isValidUtf8(bs)) {
                    userToken_ = s;
                }

                return s;
            }
        }

        private ByteString getUserTokenBytes() {
            Object ref = userToken_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                userToken_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasStamp() {
            return ((bitField0_ & 0x00020000) == 0x00020000);
        }

        public String getStamp() {
            Object ref = stamp_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (Internal.isValidUtf8(bs)) {
                    stamp_ = s;
                }

                return s;
            }
        }

        private ByteString getStampBytes() {
            Object ref = stamp_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                stamp_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasCert() {
            return ((bitField0_ & 0x00040000) == 0x00040000);
        }

        public String getCert() {
            Object ref = cert_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (Internal.isValidUtf8(bs)) {
                    cert_ = s;
                }

                return s;
            }
        }

        private ByteString getCertBytes() {
            Object ref = cert_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                cert_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private void initFields() {
            id_ = 0;
            type_ = 0;
            lang_ = 0;
            majorVersion_ = 0;
            minorVersion_ = 0;
            version_ = "";
            platform_ = 0;
            frameIndex_ = 0L;
            sendTimeMillis_ = 0L;
            receiveTimeMillis_ = 0L;
            sendDelay_ = 0;
            body_ = BodyProtos.Body.getDefaultInstance();
            bodies_ = Collections.emptyList();
            name_ = "";
            password_ = "";
            notice_ = "";
            deviceToken_ = "";
            userToken_ = "";
            stamp_ = "";
            cert_ = "";
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            if (hasBody()) {
                if (!getBody().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getBodiesCount(); i++) {
                if (!getBodies(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (!extensionsAreInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            ExtensionWriter extensionWriter =
                    newExtensionWriter();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, id_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt32(2, type_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt32(3, lang_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt32(4, majorVersion_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeInt32(5, minorVersion_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeBytes(6, getVersionBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeInt32(7, platform_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeInt64(10, frameIndex_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeInt64(11, sendTimeMillis_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.writeInt64(12, receiveTimeMillis_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                output.writeInt32(13, sendDelay_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                output.writeMessage(14, body_);
            }
            for (int i = 0; i < bodies_.size(); i++) {
                output.writeMessage(15, bodies_.get(i));
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                output.writeBytes(20, getNameBytes());
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                output.writeBytes(21, getPasswordBytes());
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                output.writeBytes(22, getNoticeBytes());
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                output.writeBytes(23, getDeviceTokenBytes());
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                output.writeBytes(24, getUserTokenBytes());
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                output.writeBytes(25, getStampBytes());
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                output.writeBytes(26, getCertBytes());
            }
            extensionWriter.writeUntil(100, output);
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeInt32Size(1, id_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeInt32Size(2, type_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeInt32Size(3, lang_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeInt32Size(4, majorVersion_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeInt32Size(5, minorVersion_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeBytesSize(6, getVersionBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeInt32Size(7, platform_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                        .computeInt64Size(10, frameIndex_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream
                        .computeInt64Size(11, sendTimeMillis_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += CodedOutputStream
                        .computeInt64Size(12, receiveTimeMillis_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += CodedOutputStream
                        .computeInt32Size(13, sendDelay_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += CodedOutputStream
                        .computeMessageSize(14, body_);
            }
            for (int i = 0; i < bodies_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(15, bodies_.get(i));
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                size += CodedOutputStream
                        .computeBytesSize(20, getNameBytes());
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                size += CodedOutputStream
                        .computeBytesSize(21, getPasswordBytes());
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                size += CodedOutputStream
                        .computeBytesSize(22, getNoticeBytes());
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                size += CodedOutputStream
                        .computeBytesSize(23, getDeviceTokenBytes());
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                size += CodedOutputStream
                        .computeBytesSize(24, getUserTokenBytes());
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                size += CodedOutputStream
                        .computeBytesSize(25, getStampBytes());
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                size += CodedOutputStream
                        .computeBytesSize(26, getCertBytes());
            }
            size += extensionsSerializedSize();
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder extends
                GeneratedMessage.ExtendableBuilder<MessageProtos.Message, Builder>
                implements MessageProtos.MessageOrBuilder {
            private int bitField0_;
            private int id_;
            private int type_;
            private int lang_;
            private int majorVersion_;
            private int minorVersion_;
            private Object version_ = "";
            private int platform_;
            private long frameIndex_;
            private long sendTimeMillis_;
            private long receiveTimeMillis_;
            private int sendDelay_;
            private BodyProtos.Body body_ =
                    BodyProtos.Body.getDefaultInstance();
            private SingleFieldBuilder<BodyProtos.Body, BodyProtos.Body.Builder, BodyProtos.BodyOrBuilder> bodyBuilder_;
            private List<BodyProtos.Body> bodies_ =
                    Collections.emptyList();
            private RepeatedFieldBuilder<BodyProtos.Body, BodyProtos.Body.Builder, BodyProtos.BodyOrBuilder> bodiesBuilder_;
            private Object name_ = "";
            private Object password_ = "";
            private Object notice_ = "";
            private Object deviceToken_ = "";
            private Object userToken_ = "";
            private Object stamp_ = "";
            private Object cert_ = "";

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor
            getDescriptor() {
                return MessageProtos.internal_static_message_Message_descriptor;
            }

            private static Builder create() {
                return new Builder();
            }

            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return MessageProtos.internal_static_message_Message_fieldAccessorTable;
            }

            private void maybeForceBuilderInitialization() {
                if (MessageProtos.Message.alwaysUseFieldBuilders) {
                    getBodyFieldBuilder();
                    getBodiesFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                id_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                type_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                lang_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                majorVersion_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                minorVersion_ = 0;
                bitField0_ = (bitField0_ & ~0x00000010);
                version_ = "";
                bitField0_ = (bitField0_ & ~0x00000020);
                platform_ = 0;
                bitField0_ = (bitField0_ & ~0x00000040);
                frameIndex_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000080);
                sendTimeMillis_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000100);
                receiveTimeMillis_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000200);
                sendDelay_ = 0;
                bitField0_ = (bitField0_ & ~0x00000400);
                if (bodyBuilder_ == null) {
                    body_ = BodyProtos.Body.getDefaultInstance();
                } else {
                    bodyBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000800);
                if (bodiesBuilder_ == null) {
                    bodies_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00001000);
                } else {
                    bodiesBuilder_.clear();
                }
                name_ = "";
                bitField0_ = (bitField0_ & ~0x00002000);
                password_ = "";
                bitField0_ = (bitField0_ & ~0x00004000);
                notice_ = "";
                bitField0_ = (bitField0_ & ~0x00008000);
                deviceToken_ = "";
                bitField0_ = (bitField0_ & ~0x00010000);
                userToken_ = "";
                bitField0_ = (bitField0_ & ~0x00020000);
                stamp_ = "";
                bitField0_ = (bitField0_ & ~0x00040000);
                cert_ = "";
                bitField0_ = (bitField0_ & ~0x00080000);
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return MessageProtos.Message.getDescriptor();
            }

            public MessageProtos.Message getDefaultInstanceForType() {
                return MessageProtos.Message.getDefaultInstance();
            }

            public MessageProtos.Message build() {
                MessageProtos.Message result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            private MessageProtos.Message buildParsed()
                    throws InvalidProtocolBufferException {
                MessageProtos.Message result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return result;
            }

            public MessageProtos.Message buildPartial() {
                MessageProtos.Message result = new MessageProtos.Message(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.id_ = id_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.type_ = type_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.lang_ = lang_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.majorVersion_ = majorVersion_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.minorVersion_ = minorVersion_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.version_ = version_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.platform_ = platform_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.frameIndex_ = frameIndex_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.sendTimeMillis_ = sendTimeMillis_;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.receiveTimeMillis_ = receiveTimeMillis_;
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.sendDelay_ = sendDelay_;
                if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                    to_bitField0_ |= 0x00000800;
                }
                if (bodyBuilder_ == null) {
                    result.body_ = body_;
                } else {
                    result.body_ = bodyBuilder_.build();
                }
                if (bodiesBuilder_ == null) {
                    if (((bitField0_ & 0x00001000) == 0x00001000)) {
                        bodies_ = Collections.unmodifiableList(bodies_);
                        bitField0_ = (bitField0_ & ~0x00001000);
                    }
                    result.bodies_ = bodies_;
                } else {
                    result.bodies_ = bodiesBuilder_.build();
                }
                if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
                    to_bitField0_ |= 0x00001000;
                }
                result.name_ = name_;
                if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
                    to_bitField0_ |= 0x00002000;
                }
                result.password_ = password_;
                if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
                    to_bitField0_ |= 0x00004000;
                }
                result.notice_ = notice_;
                if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
                    to_bitField0_ |= 0x00008000;
                }
                result.deviceToken_ = deviceToken_;
                if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
                    to_bitField0_ |= 0x00010000;
                }
                result.userToken_ = userToken_;
                if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
                    to_bitField0_ |= 0x00020000;
                }
                result.stamp_ = stamp_;
                if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
                    to_bitField0_ |= 0x00040000;
                }
                result.cert_ = cert_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof MessageProtos.Message) {
                    return mergeFrom((MessageProtos.Message) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(Message other) {
                if (other == MessageProtos.Message.getDefaultInstance())
                    return this;
                if (other.hasId()) {
                    setId(other.getId());
                }
                if (other.hasType()) {
                    setType(other.getType());
                }
                if (other.hasLang()) {
                    setLang(other.getLang());
                }
                if (other.hasMajorVersion()) {
                    setMajorVersion(other.getMajorVersion());
                }
                if (other.hasMinorVersion()) {
                    setMinorVersion(other.getMinorVersion());
                }
                if (other.hasVersion()) {
                    setVersion(other.getVersion());
                }
                if (other.hasPlatform()) {
                    setPlatform(other.getPlatform());
                }
                if (other.hasFrameIndex()) {
                    setFrameIndex(other.getFrameIndex());
                }
                if (other.hasSendTimeMillis()) {
                    setSendTimeMillis(other.getSendTimeMillis());
                }
                if (other.hasReceiveTimeMillis()) {
                    setReceiveTimeMillis(other.getReceiveTimeMillis());
                }
                if (other.hasSendDelay()) {
                    setSendDelay(other.getSendDelay());
                }
                if (other.hasBody()) {
                    mergeBody(other.getBody());
                }
                if (bodiesBuilder_ == null) {
                    if (!other.bodies_.isEmpty()) {
                        if (bodies_.isEmpty()) {
                            bodies_ = other.bodies_;
                            bitField0_ = (bitField0_ & ~0x00001000);
                        } else {
                            ensureBodiesIsMutable();
                            bodies_.addAll(other.bodies_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.bodies_.isEmpty()) {
                        if (bodiesBuilder_.isEmpty()) {
                            bodiesBuilder_.dispose();
                            bodiesBuilder_ = null;
                            bodies_ = other.bodies_;
                            bitField0_ = (bitField0_ & ~0x00001000);
                            bodiesBuilder_ =
                                    MessageProtos.Message.alwaysUseFieldBuilders ?
                                            getBodiesFieldBuilder() : null;
                        } else {
                            bodiesBuilder_.addAllMessages(other.bodies_);
                        }
                    }
                }
                if (other.hasName()) {
                    setName(other.getName());
                }
                if (other.hasPassword()) {
                    setPassword(other.getPassword());
                }
                if (other.hasNotice()) {
                    setNotice(other.getNotice());
                }
                if (other.hasDeviceToken()) {
                    setDeviceToken(other.getDeviceToken());
                }
                if (other.hasUserToken()) {
                    setUserToken(other.getUserToken());
                }
                if (other.hasStamp()) {
                    setStamp(other.getStamp());
                }
                if (other.hasCert()) {
                    setCert(other.getCert());
                }
                this.mergeExtensionFields(other);
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                if (hasBody()) {
                    if (!getBody().isInitialized()) {

                        return false;
                    }
                }
                for (int i = 0; i < getBodiesCount(); i++) {
                    if (!getBodies(i).isInitialized()) {

                        return false;
                    }
                }
                if (!this.extensionsAreInitialized()) {

                    return false;
                }
                return true;
            }

            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                UnknownFieldSet.Builder unknownFields =
                        UnknownFieldSet.newBuilder(
                                this.getUnknownFields());
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            this.setUnknownFields(unknownFields.build());
                            onChanged();
                            return this;
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                this.setUnknownFields(unknownFields.build());
                                onChanged();
                                return this;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            id_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            type_ = input.readInt32();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            lang_ = input.readInt32();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            majorVersion_ = input.readInt32();
                            break;
                        }
                        case 40: {
                            bitField0_ |= 0x00000010;
                            minorVersion_ = input.readInt32();
                            break;
                        }
                        case 50: {
                            bitField0_ |= 0x00000020;
                            version_ = input.readBytes();
                            break;
                        }
                        case 56: {
                            bitField0_ |= 0x00000040;
                            platform_ = input.readInt32();
                            break;
                        }
                        case 80: {
                            bitField0_ |= 0x00000080;
                            frameIndex_ = input.readInt64();
                            break;
                        }
                        case 88: {
                            bitField0_ |= 0x00000100;
                            sendTimeMillis_ = input.readInt64();
                            break;
                        }
                        case 96: {
                            bitField0_ |= 0x00000200;
                            receiveTimeMillis_ = input.readInt64();
                            break;
                        }
                        case 104: {
                            bitField0_ |= 0x00000400;
                            sendDelay_ = input.readInt32();
                            break;
                        }
                        case 114: {
                            BodyProtos.Body.Builder subBuilder =
                                    BodyProtos.Body.newBuilder();
                            if (hasBody()) {
                                subBuilder.mergeFrom(getBody());
                            }
                            input.readMessage(subBuilder, extensionRegistry);
                            setBody(subBuilder.buildPartial());
                            break;
                        }
                        case 122: {
                            BodyProtos.Body.Builder subBuilder =
                                    BodyProtos.Body.newBuilder();
                            input.readMessage(subBuilder, extensionRegistry);
                            addBodies(subBuilder.buildPartial());
                            break;
                        }
                        case 162: {
                            bitField0_ |= 0x00002000;
                            name_ = input.readBytes();
                            break;
                        }
                        case 170: {
                            bitField0_ |= 0x00004000;
                            password_ = input.readBytes();
                            break;
                        }
                        case 178: {
                            bitField0_ |= 0x00008000;
                            notice_ = input.readBytes();
                            break;
                        }
                        case 186: {
                            bitField0_ |= 0x00010000;
                            deviceToken_ = input.readBytes();
                            break;
                        }
                        case 194: {
                            bitField0_ |= 0x00020000;
                            userToken_ = input.readBytes();
                            break;
                        }
                        case 202: {
                            bitField0_ |= 0x00040000;
                            stamp_ = input.readBytes();
                            break;
                        }
                        case 210: {
                            bitField0_ |= 0x00080000;
                            cert_ = input.readBytes();
                            break;
                        }
                    }
                }
            }

            public boolean hasId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public int getId() {
                return id_;
            }

            public Builder setId(int value) {
                bitField0_ |= 0x00000001;
                id_ = value;
                onChanged();
                return this;
            }

            public Builder clearId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                id_ = 0;
                onChanged();
                return this;
            }

            public boolean hasType() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public int getType() {
                return type_;
            }

            public Builder setType(int value) {
                bitField0_ |= 0x00000002;
                type_ = value;
                onChanged();
                return this;
            }

            public Builder clearType() {
                bitField0_ = (bitField0_ & ~0x00000002);
                type_ = 0;
                onChanged();
                return this;
            }

            public boolean hasLang() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public int getLang() {
                return lang_;
            }

            public Builder setLang(int value) {
                bitField0_ |= 0x00000004;
                lang_ = value;
                onChanged();
                return this;
            }

            public Builder clearLang() {
                bitField0_ = (bitField0_ & ~0x00000004);
                lang_ = 0;
                onChanged();
                return this;
            }

            public boolean hasMajorVersion() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public int getMajorVersion() {
                return majorVersion_;
            }

            public Builder setMajorVersion(int value) {
                bitField0_ |= 0x00000008;
                majorVersion_ = value;
                onChanged();
                return this;
            }

            public Builder clearMajorVersion() {
                bitField0_ = (bitField0_ & ~0x00000008);
                majorVersion_ = 0;
                onChanged();
                return this;
            }

            public boolean hasMinorVersion() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            public int getMinorVersion() {
                return minorVersion_;
            }

            public Builder setMinorVersion(int value) {
                bitField0_ |= 0x00000010;
                minorVersion_ = value;
                onChanged();
                return this;
            }

            public Builder clearMinorVersion() {
                bitField0_ = (bitField0_ & ~0x00000010);
                minorVersion_ = 0;
                onChanged();
                return this;
            }

            public boolean hasVersion() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            public String getVersion() {
                Object ref = version_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    version_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public Builder setVersion(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                version_ = value;
                onChanged();
                return this;
            }

            public Builder clearVersion() {
                bitField0_ = (bitField0_ & ~0x00000020);
                version_ = MessageProtos.Message.getDefaultInstance().getVersion();
                onChanged();
                return this;
            }

            void setVersion(ByteString value) {
                bitField0_ |= 0x00000020;
                version_ = value;
                onChanged();
            }

            public boolean hasPlatform() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }

            public int getPlatform() {
                return platform_;
            }

            public Builder setPlatform(int value) {
                bitField0_ |= 0x00000040;
                platform_ = value;
                onChanged();
                return this;
            }

            public Builder clearPlatform() {
                bitField0_ = (bitField0_ & ~0x00000040);
                platform_ = 0;
                onChanged();
                return this;
            }

            public boolean hasFrameIndex() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }

            public long getFrameIndex() {
                return frameIndex_;
            }

            public Builder setFrameIndex(long value) {
                bitField0_ |= 0x00000080;
                frameIndex_ = value;
                onChanged();
                return this;
            }

            public Builder clearFrameIndex() {
                bitField0_ = (bitField0_ & ~0x00000080);
                frameIndex_ = 0L;
                onChanged();
                return this;
            }

            public boolean hasSendTimeMillis() {
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }

            public long getSendTimeMillis() {
                return sendTimeMillis_;
            }

            public Builder setSendTimeMillis(long value) {
                bitField0_ |= 0x00000100;
                sendTimeMillis_ = value;
                onChanged();
                return this;
            }

            public Builder clearSendTimeMillis() {
                bitField0_ = (bitField0_ & ~0x00000100);
                sendTimeMillis_ = 0L;
                onChanged();
                return this;
            }

            public boolean hasReceiveTimeMillis() {
                return ((bitField0_ & 0x00000200) == 0x00000200);
            }

            public long getReceiveTimeMillis() {
                return receiveTimeMillis_;
            }

            public Builder setReceiveTimeMillis(long value) {
                bitField0_ |= 0x00000200;
                receiveTimeMillis_ = value;
                onChanged();
                return this;
            }

            public Builder clearReceiveTimeMillis() {
                bitField0_ = (bitField0_ & ~0x00000200);
                receiveTimeMillis_ = 0L;
                onChanged();
                return this;
            }

            public boolean hasSendDelay() {
                return ((bitField0_ & 0x00000400) == 0x00000400);
            }

            public int getSendDelay() {
                return sendDelay_;
            }

            public Builder setSendDelay(int value) {
                bitField0_ |= 0x00000400;
                sendDelay_ = value;
                onChanged();
                return this;
            }

            public Builder clearSendDelay() {
                bitField0_ = (bitField0_ & ~0x00000400);
                sendDelay_ = 0;
                onChanged();
                return this;
            }

            public boolean hasBody() {
                return ((bitField0_ & 0x00000800) == 0x00000800);
            }

            public BodyProtos.Body getBody() {
                if (bodyBuilder_ == null) {
                    return body_;
                } else {
                    return bodyBuilder_.getMessage();
                }
            }

            public Builder setBody(BodyProtos.Body value) {
                if (bodyBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    body_ = value;
                    onChanged();
                } else {
                    bodyBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000800;
                return this;
            }

            public Builder setBody(
                    BodyProtos.Body.Builder builderForValue) {
                if (bodyBuilder_ == null) {
                    body_ = builderForValue.build();
                    onChanged();
                } else {
                    bodyBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000800;
                return this;
            }

            public Builder mergeBody(BodyProtos.Body value) {
                if (bodyBuilder_ == null) {
                    if (((bitField0_ & 0x00000800) == 0x00000800) &&
                            body_ != BodyProtos.Body.getDefaultInstance()) {
                        body_ =
                                BodyProtos.Body.newBuilder(body_).mergeFrom(value).buildPartial();
                    } else {
                        body_ = value;
                    }
                    onChanged();
                } else {
                    bodyBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000800;
                return this;
            }

            public Builder clearBody() {
                if (bodyBuilder_ == null) {
                    body_ = BodyProtos.Body.getDefaultInstance();
                    onChanged();
                } else {
                    bodyBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000800);
                return this;
            }

            public BodyProtos.Body.Builder getBodyBuilder() {
                bitField0_ |= 0x00000800;
                onChanged();
                return getBodyFieldBuilder().getBuilder();
            }

            public BodyProtos.BodyOrBuilder getBodyOrBuilder() {
                if (bodyBuilder_ != null) {
                    return bodyBuilder_.getMessageOrBuilder();
                } else {
                    return body_;
                }
            }

            private SingleFieldBuilder<BodyProtos.Body, BodyProtos.Body.Builder, BodyProtos.BodyOrBuilder>
            getBodyFieldBuilder() {
                if (bodyBuilder_ == null) {
                    bodyBuilder_ = new SingleFieldBuilder<BodyProtos.Body, BodyProtos.Body.Builder, BodyProtos.BodyOrBuilder>(
                            body_,
                            getParentForChildren(),
                            isClean());

                    body_ = null;
                }
                return bodyBuilder_;
            }

            private void ensureBodiesIsMutable() {
                if (!((bitField0_ & 0x00001000) == 0x00001000)) {
                    bodies_ = new ArrayList<BodyProtos.Body>(bodies_);
                    bitField0_ |= 0x00001000;
                }
            }

            public List<BodyProtos.Body> getBodiesList() {
                if (bodiesBuilder_ == null) {
                    return Collections.unmodifiableList(bodies_);
                } else {
                    return bodiesBuilder_.getMessageList();
                }
            }

            public int getBodiesCount() {
                if (bodiesBuilder_ == null) {
                    return bodies_.size();
                } else {
                    return bodiesBuilder_.getCount();
                }
            }

            public BodyProtos.Body getBodies(int index) {
                if (bodiesBuilder_ == null) {
                    return bodies_.get(index);
                } else {
                    return bodiesBuilder_.getMessage(index);
                }
            }

            public Builder setBodies(
                    int index, BodyProtos.Body value) {
                if (bodiesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureBodiesIsMutable();
                    bodies_.set(index, value);
                    onChanged();
                } else {
                    bodiesBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setBodies(
                    int index, BodyProtos.Body.Builder builderForValue) {
                if (bodiesBuilder_ == null) {
                    ensureBodiesIsMutable();
                    bodies_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    bodiesBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addBodies(BodyProtos.Body value) {
                if (bodiesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureBodiesIsMutable();
                    bodies_.add(value);
                    onChanged();
                } else {
                    bodiesBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addBodies(
                    int index, BodyProtos.Body value) {
                if (bodiesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureBodiesIsMutable();
                    bodies_.add(index, value);
                    onChanged();
                } else {
                    bodiesBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addBodies(
                    BodyProtos.Body.Builder builderForValue) {
                if (bodiesBuilder_ == null) {
                    ensureBodiesIsMutable();
                    bodies_.add(builderForValue.build());
                    onChanged();
                } else {
                    bodiesBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addBodies(
                    int index, BodyProtos.Body.Builder builderForValue) {
                if (bodiesBuilder_ == null) {
                    ensureBodiesIsMutable();
                    bodies_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    bodiesBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllBodies(
                    Iterable<? extends BodyProtos.Body> values) {
                if (bodiesBuilder_ == null) {
                    ensureBodiesIsMutable();
                    super.addAll(values, bodies_);
                    onChanged();
                } else {
                    bodiesBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearBodies() {
                if (bodiesBuilder_ == null) {
                    bodies_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00001000);
                    onChanged();
                } else {
                    bodiesBuilder_.clear();
                }
                return this;
            }

            public Builder removeBodies(int index) {
                if (bodiesBuilder_ == null) {
                    ensureBodiesIsMutable();
                    bodies_.remove(index);
                    onChanged();
                } else {
                    bodiesBuilder_.remove(index);
                }
                return this;
            }

            public BodyProtos.Body.Builder getBodiesBuilder(
                    int index) {
                return getBodiesFieldBuilder().getBuilder(index);
            }

            public BodyProtos.BodyOrBuilder getBodiesOrBuilder(
                    int index) {
                if (bodiesBuilder_ == null) {
                    return bodies_.get(index);
                } else {
                    return bodiesBuilder_.getMessageOrBuilder(index);
                }
            }

            public List<? extends BodyProtos.BodyOrBuilder>
            getBodiesOrBuilderList() {
                if (bodiesBuilder_ != null) {
                    return bodiesBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(bodies_);
                }
            }

            public BodyProtos.Body.Builder addBodiesBuilder() {
                return getBodiesFieldBuilder().addBuilder(
                        BodyProtos.Body.getDefaultInstance());
            }

            public BodyProtos.Body.Builder addBodiesBuilder(
                    int index) {
                return getBodiesFieldBuilder().addBuilder(
                        index, BodyProtos.Body.getDefaultInstance());
            }

            public List<BodyProtos.Body.Builder>
            getBodiesBuilderList() {
                return getBodiesFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<BodyProtos.Body, BodyProtos.Body.Builder, BodyProtos.BodyOrBuilder>
            getBodiesFieldBuilder() {
                if (bodiesBuilder_ == null) {
                    bodiesBuilder_ = new RepeatedFieldBuilder<BodyProtos.Body, BodyProtos.Body.Builder, BodyProtos.BodyOrBuilder>(
                            bodies_,
                            ((bitField0_ & 0x00001000) == 0x00001000),
                            getParentForChildren(),
                            isClean());
                    bodies_ = null;
                }
                return bodiesBuilder_;
            }

            public boolean hasName() {
                return ((bitField0_ & 0x00002000) == 0x00002000);
            }

            public String getName() {
                Object ref = name_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    name_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public Builder setName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00002000;
                name_ = value;
                onChanged();
                return this;
            }

            public Builder clearName() {
                bitField0_ = (bitField0_ & ~0x00002000);
                name_ = MessageProtos.Message.getDefaultInstance().getName();
                onChanged();
                return this;
            }

            void setName(ByteString value) {
                bitField0_ |= 0x00002000;
                name_ = value;
                onChanged();
            }

            public boolean hasPassword() {
                return ((bitField0_ & 0x00004000) == 0x00004000);
            }

            public String getPassword() {
                Object ref = password_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    password_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public Builder setPassword(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00004000;
                password_ = value;
                onChanged();
                return this;
            }

            public Builder clearPassword() {
                bitField0_ = (bitField0_ & ~0x00004000);
                password_ = MessageProtos.Message.getDefaultInstance().getPassword();
                onChanged();
                return this;
            }

            void setPassword(ByteString value) {
                bitField0_ |= 0x00004000;
                password_ = value;
                onChanged();
            }

            public boolean hasNotice() {
                return ((bitField0_ & 0x00008000) == 0x00008000);
            }

            public String getNotice() {
                Object ref = notice_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    notice_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public Builder setNotice(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00008000;
                notice_ = value;
                onChanged();
                return this;
            }

            public Builder clearNotice() {
                bitField0_ = (bitField0_ & ~0x00008000);
                notice_ = MessageProtos.Message.getDefaultInstance().getNotice();
                onChanged();
                return this;
            }

            void setNotice(ByteString value) {
                bitField0_ |= 0x00008000;
                notice_ = value;
                onChanged();
            }

            public boolean hasDeviceToken() {
                return ((bitField0_ & 0x00010000) == 0x00010000);
            }

            public String getDeviceToken() {
                Object ref = deviceToken_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    deviceToken_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public Builder setDeviceToken(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00010000;
                deviceToken_ = value;
                onChanged();
                return this;
            }

            public Builder clearDeviceToken() {
                bitField0_ = (bitField0_ & ~0x00010000);
                deviceToken_ = MessageProtos.Message.getDefaultInstance().getDeviceToken();
                onChanged();
                return this;
            }

            void setDeviceToken(ByteString value) {
                bitField0_ |= 0x00010000;
                deviceToken_ = value;
                onChanged();
            }

            public boolean hasUserToken() {
                return ((bitField0_ & 0x00020000) == 0x00020000);
            }

            public String getUserToken() {
                Object ref = userToken_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    userToken_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public Builder setUserToken(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00020000;
                userToken_ = value;
                onChanged();
                return this;
            }

            public Builder clearUserToken() {
                bitField0_ = (bitField0_ & ~0x00020000);
                userToken_ = MessageProtos.Message.getDefaultInstance().getUserToken();
                onChanged();
                return this;
            }

            void setUserToken(ByteString value) {
                bitField0_ |= 0x00020000;
                userToken_ = value;
                onChanged();
            }

            public boolean hasStamp() {
                return ((bitField0_ & 0x00040000) == 0x00040000);
            }

            public String getStamp() {
                Object ref = stamp_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    stamp_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public Builder setStamp(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00040000;
                stamp_ = value;
                onChanged();
                return this;
            }

            public Builder clearStamp() {
                bitField0_ = (bitField0_ & ~0x00040000);
                stamp_ = MessageProtos.Message.getDefaultInstance().getStamp();
                onChanged();
                return this;
            }

            void setStamp(ByteString value) {
                bitField0_ |= 0x00040000;
                stamp_ = value;
                onChanged();
            }

            public boolean hasCert() {
                return ((bitField0_ & 0x00080000) == 0x00080000);
            }

            public String getCert() {
                Object ref = cert_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    cert_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public Builder setCert(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00080000;
                cert_ = value;
                onChanged();
                return this;
            }

            public Builder clearCert() {
                bitField0_ = (bitField0_ & ~0x00080000);
                cert_ = MessageProtos.Message.getDefaultInstance().getCert();
                onChanged();
                return this;
            }

            void setCert(ByteString value) {
                bitField0_ |= 0x00080000;
                cert_ = value;
                onChanged();
            }
        }
    }

    public interface MessageOrBuilder
            extends GeneratedMessage.ExtendableMessageOrBuilder<MessageProtos.Message> {
        boolean hasId();

        int getId();

        boolean hasType();

        int getType();

        boolean hasLang();

        int getLang();

        boolean hasMajorVersion();

        int getMajorVersion();

        boolean hasMinorVersion();

        int getMinorVersion();

        boolean hasVersion();

        String getVersion();

        boolean hasPlatform();

        int getPlatform();

        boolean hasFrameIndex();

        long getFrameIndex();

        boolean hasSendTimeMillis();

        long getSendTimeMillis();

        boolean hasReceiveTimeMillis();

        long getReceiveTimeMillis();

        boolean hasSendDelay();

        int getSendDelay();

        boolean hasBody();

        BodyProtos.Body getBody();

        BodyProtos.BodyOrBuilder getBodyOrBuilder();

        List<BodyProtos.Body>
        getBodiesList();

        BodyProtos.Body getBodies(int index);

        int getBodiesCount();

        List<? extends BodyProtos.BodyOrBuilder>
        getBodiesOrBuilderList();

        BodyProtos.BodyOrBuilder getBodiesOrBuilder(
                int index);

        boolean hasName();

        String getName();

        boolean hasPassword();

        String getPassword();

        boolean hasNotice();

        String getNotice();

        boolean hasDeviceToken();

        String getDeviceToken();

        boolean hasUserToken();

        String getUserToken();

        boolean hasStamp();

        String getStamp();

        boolean hasCert();

        String getCert();
    }
}
