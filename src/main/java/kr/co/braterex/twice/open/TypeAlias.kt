/*
 * Aliases for plain String and Long values, which the compiler treats as interchangeable.
 */
package kr.co.braterex.twice.open

typealias PartnerUniqueId = String
typealias ScheduleId = Long
typealias Ticket = String
typealias TwiceId = String
typealias TwicePw = String
typealias CompanyCode = String
typealias VodId = String
typealias BRoom = String
