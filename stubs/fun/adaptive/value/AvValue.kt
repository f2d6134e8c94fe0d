// Stand-in for the value framework: the types that the role service contract names.
package `fun`.adaptive.value

class AvValue<T>

class AvSubscription

class AvSubscribeCondition
