package com.tj.wifi.omnipotentkey.ui.start

import android.widget.FrameLayout
import android.widget.RadioGroup

import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.ext.launchAction
import com.tj.wifi.omnipotentkey.ext.showInContainer

import org.jetbrains.anko.sdk27.coroutines.onCheckedChange

class StartFragment: UiChgBaseFragment(){
	
	override fun layoutId(): Int=R.layout.fragment_wifi_chg
	
	override fun init(){
		// Each branch matches one radio button id and then shows into fl_a_container. Any unlisted
		// id does nothing.
		this.findViewById<RadioGroup>(R.id.radioGroup).onCheckedChange{ _, checkedId ->
			when(checkedId){
				radioGroup0->{
					requireActivity().launchAction{
						showWifi()
						requireActivity().showInContainer(requireView().findViewById<FrameLayout>(R.id.fl_a_container))
					}
				}
				radioGroup1->{
					requireActivity().launchAction{
						showPacketCaptures()
						requireActivity().showInContainer(requireView().findViewById<FrameLayout>(R.id.fl_a_container))
					}
				}
				radioGroup2->{
					requireActivity().launchAction{
						showBle()
						requireActivity().showInContainer(requireView().findViewById<FrameLayout>(R.id.fl_a_container))
					}
				}
				radioGroup3->{
					requireActivity().launchAction{
						showA()
						requireActivity().showInContainer(requireView().findViewById<FrameLayout>(R.id.fl_a_container))
					}
				}
				radioGroup4->{
					requireActivity().launchAction{
						showMore()
						requireActivity().showInContainer(requireView().findViewById<FrameLayout>(R.id.fl_a_container))
					}
				}
			}
		}
		
		// The listener is attached before this point so that the click below, which checks a radio
		// button, runs the matching branch. UiType.index must be below the group's child count,
		// because getChildAt returns null otherwise and performClick then throws.
		val index=UiType.index
		this.findViewById<RadioGroup>(R.id.radioGroup).getChildAt(index).performClick()
	}
	
	private fun showWifi(){
	}
	
	private fun showPacketCaptures(){
	}
	
	private fun showBle(){
	}
	
	private fun showA(){
	}
	
	private fun showMore(){
	}
	
}

private const val radioGroup0=R.id.rb_wifi
private const val radioGroup1=R.id.rb_packetCaptures
private const val radioGroup2=R.id.rb_ble
private const val radioGroup3=R.id.rb_a
private const val radioGroup4=R.id.rb_more
