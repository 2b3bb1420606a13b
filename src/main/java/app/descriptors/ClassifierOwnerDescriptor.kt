/*
 * Memberless interface that adds nothing beyond the ClassifierOwner it extends.
 */
package app.descriptors

interface ClassifierOwnerDescriptor : ClassifierOwner
