/*
 * Immutable configuration for remote landmark detection, holding a result limit, a model type and
 * a certificate-fingerprint verification flag, all built through the nested Factory. The Factory
 * starts from 10 results, STEADY_PATTERN and verification off. Each setter returns the factory
 * itself so calls can be chained, and Factory.create() copies the current fields into a new
 * setting. equals and hashCode both use all three fields, so settings built from the same values
 * match as keys in hash-based maps.
 */
package com.huawei.hms.mlsdk.landmark;

import com.huawei.hms.mlsdk.internal.client.Objects;

/**
 * 远程地标检测API的配置类
 */
public class MLRemoteLandmarkAnalyzerSetting
{
    /**
     * 稳定模型。
     */
    public static final int STEADY_PATTERN = 1;

    /**
     * 最新模型。
     */
    public static final int NEWEST_PATTERN = 2;

    /**
     * 默认远程地标检测设置的对象。
     * 最大返回数设置为 10，模型设置为 STEADY_PATTERN ，且禁用证书指纹验证。
     */
    public static final MLRemoteLandmarkAnalyzerSetting DEFAULT_SETTINGS = new MLRemoteLandmarkAnalyzerSetting.Factory().create();
    
    /**
     * Stored exactly as given: neither the constructor nor the Factory setter checks the range, so
     * zero or negative values pass through unchanged.
     */
    private final int maxResults;

    /**
     * Not checked against STEADY_PATTERN or NEWEST_PATTERN; any int the Factory received is kept.
     */
    private final int modelType;

    private final boolean enforceCertFingerprintMatch;
    
    /**
     * Private, so instances come only from Factory.create() or from DEFAULT_SETTINGS.
     */
    private MLRemoteLandmarkAnalyzerSetting(int maxResults,
            int modelType,
            boolean enforceCertFingerprintMatch)
    {
        this.maxResults = maxResults;
        this.modelType = modelType;
        this.enforceCertFingerprintMatch = enforceCertFingerprintMatch;
    }
    
    /**
     * 获取要检测的潜在地标的最大数目。
     */
    public int getLargestNumOfReturns()
    {
        return this.maxResults;
    }
    
    /**
     * 获取地标检测模型。
     */
    public int getPatternType()
    {
        return this.modelType;
    }
    
    /**
     * 获取指纹验证的启用状态。
     */
    public final boolean isEnableFingerprintVerification()
    {
        return this.enforceCertFingerprintMatch;
    }
    
    /**
     * 创建一个 {@link MLRemoteLandmarkAnalyzerSetting.Factory} 对象。
     */
    public MLRemoteLandmarkAnalyzerSetting.Factory create()
    {
        // Returns a Factory with the default values, not one prefilled from this setting;
        // rebuilding a variant requires setting every field again.
        return new MLRemoteLandmarkAnalyzerSetting.Factory();
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        
        if (!(o instanceof MLRemoteLandmarkAnalyzerSetting))
        {
            return false;
        }
        
        MLRemoteLandmarkAnalyzerSetting setting = (MLRemoteLandmarkAnalyzerSetting) o;
        
        // All three fields must match, and hashCode below uses the same three fields, which keeps
        // equal settings in the same hash bucket.
        return maxResults == setting.maxResults && modelType == setting.modelType
                && enforceCertFingerprintMatch == setting.enforceCertFingerprintMatch;
    }

    @Override
    public int hashCode()
    {
        return Objects.hashCode(maxResults, modelType, enforceCertFingerprintMatch);
    }
    
    /**
     * 用来创建 {@link MLRemoteLandmarkAnalyzerSetting} 对象的工厂类。
     */
    public static class Factory
    {
        /**
         * Default limit used when setLargestNumOfReturns is never called; DEFAULT_SETTINGS relies
         * on it.
         */
        private int maxResults = 10;
        
        private int modelType = STEADY_PATTERN;
        
        private boolean enforceCertFingerprintMatch = false;
        
        /**
         * 设置要检测的潜在地标的最大数目。
         */
        public MLRemoteLandmarkAnalyzerSetting.Factory setLargestNumOfReturns(int maxResults)
        {
            this.maxResults = maxResults;
            return this;
        }
        
        /**
         * 设置地标检测模型。
         */
        public MLRemoteLandmarkAnalyzerSetting.Factory setPatternType(int modelType)
        {
            this.modelType = modelType;
            return this;
        }
        
        /**
         * 启用证书指纹验证。
         */
        public MLRemoteLandmarkAnalyzerSetting.Factory enableFingerprintVerification()
        {
            // There is no matching call to turn the flag off, so once enabled on a factory it
            // stays on for every later create().
            this.enforceCertFingerprintMatch = true;
            return this;
        }
        
        /**
         * 使用此工厂创建一个 {@link MLRemoteLandmarkAnalyzerSetting} 对象。
         */
        public MLRemoteLandmarkAnalyzerSetting create()
        {
            // The factory can be reused: each call returns a new independent object, and later
            // setter calls do not change settings that were already created.
            return new MLRemoteLandmarkAnalyzerSetting(maxResults, modelType, enforceCertFingerprintMatch);
        }
    }
}
