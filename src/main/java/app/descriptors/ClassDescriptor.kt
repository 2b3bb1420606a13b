/*
 * Memberless class descriptor interface placed under ClassifierOwner in the hierarchy.
 */
package app.descriptors

interface ClassDescriptor : ClassifierOwner
