/*
 * Immutable bundle of five strings whose names match S3 form-upload fields. Each value is stored
 * as passed and returned unchanged by its getter.
 */
package com.telmeno.naosdk.api;


public final class UploadInfo
{
    /*package*/ final String s3key;
    /*package*/ final String acl;
    /*package*/ final String signature;
    /*package*/ final String policy;
    /*package*/ final String awsKey;
    /**
     * No argument is checked, so any field may be null or empty.
     */
    public UploadInfo(String s3key, String acl, String signature, String policy, String awsKey)
    {
        this.s3key = s3key;
        this.acl = acl;
        this.signature = signature;
        this.policy = policy;
        this.awsKey = awsKey;
    }
    public String getAcl()
    {
        return acl;
    }
    public String getAwsKey()
    {
        return awsKey;
    }
    public String getPolicy()
    {
        return policy;
    }
    public String getS3key()
    {
        return s3key;
    }
    public String getSignature()
    {
        return signature;
    }

    @Override
    public String toString()
    {
        // Fields are joined in declaration order inside UploadInfo{...}, with commas and no
        // spaces, and a null string appears as null.
        StringBuilder
            builder = new StringBuilder("UploadInfo{");
        builder.append("s3key=").append(s3key).append(",");
        builder.append("acl=").append(acl).append(",");
        builder.append("signature=").append(signature).append(",");
        builder.append("policy=").append(policy).append(",");
        builder.append("awsKey=");
        return builder.append(awsKey).append("}").toString();
    }
}
