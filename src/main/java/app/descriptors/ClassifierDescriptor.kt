/*
 * Memberless interface placing classifier descriptors under the root Descriptor type.
 */
package app.descriptors

interface ClassifierDescriptor : Descriptor
