/*
 * Memberless interface extending ClassifierDescriptor; ClassDescriptor and
 * ClassifierOwnerDescriptor build on it.
 */
package app.descriptors

interface ClassifierOwner : ClassifierDescriptor
