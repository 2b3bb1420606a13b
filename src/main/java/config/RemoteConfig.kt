package config

/**
 * Remote configuration that an app may hand to the core through SdkCore.setRemoteConfig.
 */
interface RemoteConfig
